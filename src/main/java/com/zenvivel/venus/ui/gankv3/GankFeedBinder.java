/*
 * Fills the cells of a home feed from Common$FeedHomeInfo records, and handles taps and shares on
 * them. Each of the three bind methods first calls bindHeader for the author, time, like and join
 * row. Each then picks a layout branch from the record's ftype code, and the render* methods only
 * forward to them. onItemClick reads the row index from the tapped view's tag, fetches the record
 * from the adapter and starts a screen chosen by ftype. shareItem either adds a ShareFragment over
 * the content area or sends a share request. buildPhotoIntent replaces the shared
 * AppConfig.photoList before the photo screen is started.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.AppConfig;
import android.content.res.Resources;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.model.MessagesShareinapp;
import com.zenvivel.venus.model.MessagesShareinapp;
import com.zenvivel.venus.model.UsercenterPhotolist;
import com.zenvivel.venus.model.manual.LocalTopicsViewData;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.ui.usercenter.HistoryVoiceSignActivity;
import com.zenvivel.venus.ui.usercenter.PhotoDetailActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.VoiceMessageData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GankFeedBinder<T> extends GankBaseListFragment<T> {
	public static int noPosition = -1;
	// Offsets keep the play positions of the two voices in one row distinct
	public static int firstOffset = 15000;
	/**
	 * For row 3 the two voices of a 602 or 603 row get ids 15003 and 25003. Plain rows use the
	 * bare index, so these ranges stay apart while row indexes are below 10000.
	 */
	public static int secondOffset = 25000;
	public boolean checked = false;
	
	/**
	 * Binds a question-and-answer cell. extra_from 2 always shows the top icon, and 3 shows it
	 * only when detail.istopped is the string "1". ftypes 601, 604, 716, 717 and 1201 bind only
	 * the topic bar, using the bare row index. 602 and 603 also bind an answer bubble from voice 0
	 * or voice 3 and move both play ids by the offsets. Any other ftype binds no voice or picture.
	 */
	public void bindVoiceItem(final Common$FeedHomeInfo feedHomeInfo,
			final int position, final long time,
			final GankerItemHolder gankerHolder,
			final FeedCommonHolder commonHolder, final int extra_from) {
		bindHeader(feedHomeInfo, time, commonHolder);
		
		// The switches below only ever set the icon to VISIBLE, so resetting it here first keeps a
		// reused holder from showing an earlier row's icon.
		gankerHolder.topIcon.setVisibility(View.GONE);
		// The nickname is HTML-escaped before it is coloured, so markup in a name shows as plain
		// text, and a null name becomes "null". ftitle is appended unescaped, so Html.fromHtml
		// parses it.
		if(feedHomeInfo.ftype == 1201){
			commonHolder.titleText.setText(Html.fromHtml(CommonUtils.wrapColorFont("#0494ff", TextUtils.htmlEncode(String.valueOf(feedHomeInfo.fby.nickname))) + " 分享了"));
		}else{
			commonHolder.titleText.setText(Html.fromHtml(CommonUtils.wrapColorFont("#0494ff", TextUtils.htmlEncode(String.valueOf(feedHomeInfo.fby.nickname))) + " " + feedHomeInfo.ftitle));
		}
		
		// ispro 1 labels cmtcount with the listen suffix. Any other value labels it with the
		// comment suffix.
		if(feedHomeInfo.detail.ispro == 1){
			gankerHolder.commentCountText.setText(String.valueOf(feedHomeInfo.detail.cmtcount) + "条收听");
		}else{
			gankerHolder.commentCountText.setText(String.valueOf(feedHomeInfo.detail.cmtcount) + "条评论");
		}
		
		switch(extra_from){
		case 2:
			gankerHolder.topIcon.setVisibility(View.VISIBLE);
			break;
		case 3:
			if("1".equals(feedHomeInfo.detail.istopped)){
				gankerHolder.topIcon.setVisibility(View.VISIBLE);
			}
			break;
		}
		
		gankerHolder.questionText.setText(buildTagSpan(feedHomeInfo));
		// The tag span built by buildTagSpan only gets taps once a LinkMovementMethod is set on
		// the TextView.
		gankerHolder.questionText.setMovementMethod(LinkMovementMethod.getInstance());
		gankerHolder.questionText.setVisibility(View.VISIBLE);
		// Bit 0 of plugins set, as in plugins 1 or 3, appends the inline icon after the question
		// text.
		if ((feedHomeInfo.detail.plugins & 1) > 0) {
			appendIcon(gankerHolder.questionText);
		}

		gankerHolder.channelText.setText(feedHomeInfo.detail.fmnumber + " "
				+ feedHomeInfo.detail.title);
		gankerHolder.channelText.setOnClickListener(new FeedChannelClickListener(this,
				feedHomeInfo));

		switch (feedHomeInfo.ftype) {
		case 601:
		case 604:
		case 716:
		case 717:
		case 1201:
			applyTopicBar(feedHomeInfo.detail.ispro,
					feedHomeInfo.detail.vlen1,
					feedHomeInfo.fby.vcolor,
					feedHomeInfo.detail.v1,
					feedHomeInfo.detail.fid1,
					position,
					gankerHolder);
			loadImage(feedHomeInfo.detail.pic1,
					gankerHolder.picImage,
					feedHomeInfo.detail.ispro == 1 ? -1 : 0);
			break;
		case 602:
			gankerHolder.answerLayout.setVisibility(View.VISIBLE);
			gankerHolder.answerBubbleLayout.setVisibility(View.VISIBLE);
			applyBubble(feedHomeInfo.detail.ispro,
					feedHomeInfo.detail.vlen0,
					feedHomeInfo.fby.vcolor,
					feedHomeInfo.detail.v0,
					feedHomeInfo.detail.fid0,
					position + firstOffset,
					gankerHolder,
					feedHomeInfo.detail.iscovered);
			loadImage(feedHomeInfo.detail.pic0,
					gankerHolder.answerPicImage,
					0);
			applyTopicBar(feedHomeInfo.detail.ispro,
					feedHomeInfo.detail.vlen1,
					feedHomeInfo.fby.vcolor,
					feedHomeInfo.detail.v1,
					feedHomeInfo.detail.fid1,
					position + secondOffset,
					gankerHolder);
			loadImage(feedHomeInfo.detail.pic1,
					gankerHolder.picImage,
					feedHomeInfo.detail.ispro == 1 ? -1 : 0);
			break;
		case 603:
			gankerHolder.answerLayout.setVisibility(View.VISIBLE);
			gankerHolder.answerBubbleLayout.setVisibility(View.VISIBLE);
			applyBubble(feedHomeInfo.detail.ispro,
					feedHomeInfo.detail.vlen3,
					feedHomeInfo.fby.vcolor,
					feedHomeInfo.detail.v3,
					feedHomeInfo.detail.fid3,
					position + firstOffset,
					gankerHolder,
					feedHomeInfo.detail.iscovered);
			loadImage(feedHomeInfo.detail.pic3,
					gankerHolder.answerPicImage,
					0);
			applyTopicBar(feedHomeInfo.detail.ispro,
					feedHomeInfo.detail.vlen1,
					feedHomeInfo.fby.vcolor,
					feedHomeInfo.detail.v1,
					feedHomeInfo.detail.fid1,
					position + secondOffset,
					gankerHolder);
			loadImage(feedHomeInfo.detail.pic1,
					gankerHolder.picImage,
					feedHomeInfo.detail.ispro == 1 ? -1 : 0);
			break;
		}
	}

	/**
	 * Colours the channel text blue for ispro 0 and pink otherwise, then styles the answer bubble.
	 * A covered answer (iscovered 1) gets the Moon style with -1 in both colour slots. Any other
	 * answer gets the Gray style with 0 and the author's voice colour. The voice is bound with the
	 * offset play id, so it does not share an id with the topic bar in the same row.
	 */
	private void applyBubble(int ispro,
			int bubbleTime,
			int color,
			String url,
			int bubbleId,
			int position,
			GankerItemHolder gankerItemHolder,
			int iscovered){
		if(ispro == 0){
			gankerItemHolder.channelText.setTextColor(getAppResources().getColor(
					R.color.blue));
		}else{
			gankerItemHolder.channelText.setTextColor(getAppResources().getColor(
					R.color.pink));
		}
		if (iscovered == 1) {
			gankerItemHolder.answerBubbleLayout.getBubbleView().setBubbleStyle(
					UserTagType.Moon, BubbleSide.LEFT, bubbleTime,
					-1, -1);
		} else {
			gankerItemHolder.answerBubbleLayout.getBubbleView().setBubbleStyle(
					UserTagType.Gray, BubbleSide.LEFT, bubbleTime,
					0, color);
		}
		gankerItemHolder.answerBubbleLayout.getBubbleView().setVoice(url, true, position);
		gankerItemHolder.answerBubbleLayout.getBubbleView().setFid(bubbleId);
	}
	
	/**
	 * Applies the same blue and pink rule as applyBubble to the channel text. It then styles the
	 * topic voice view, whose last argument is 3 for non-pro rows and 4 for pro rows, and binds
	 * the voice URL, play id and fid.
	 */
	private void applyTopicBar(int ispro,
			int timer,
			int color,
			String url,
			int fid,
			int position,
			GankerItemHolder gankerItemHolder){
		gankerItemHolder.channelText.setTextColor(getAppResources().getColor(
				ispro == 0 ? R.color.blue : R.color.pink));
		gankerItemHolder.voiceView.setStyle(
				UserTagType.Gray,
				timer,
				color,
				ispro == 0 ? 3
						: 4);
		gankerItemHolder.voiceView.setVoiceSource(url,
				true, position);
		gankerItemHolder.voiceView.setFid(fid);
	}
	
	/**
	 * pic must not be null, because length() is called on it before any check. A non-empty pic
	 * loads its 200x200 suffixed variant, centre-cropped and capped at 100dp, with a placeholder
	 * until it loads. An empty pic hides the view. The click listener is attached in both cases,
	 * so a hidden view still carries one built with the empty path.
	 */
	private void loadImage(String pic,
			ImageView imageView,
			int pro){
		if (pic.length() > 0) {
			imageView.setVisibility(View.VISIBLE);
			new ImageLoader(getHostState())
					.load(CommonUtils
							.appendSuffixToFileName(
									pic, 200,
									200))
					.scaleType(ScaleType.CENTER_CROP)
					.maxSize(CommonUtils.dpToPx(100,
							getHostActivity()))
					.cornerType(pro)
					.placeholder(getAppResources()
							.getDrawable(
									R.drawable.the_default_image_pic))
					.into(imageView);
		} else {
			imageView.setVisibility(View.GONE);
		}
		imageView.setOnClickListener(new TagClickListener2(
				this, pic));
	}
	
	/**
	 * Shared first step of every bind method, so these header views are rewritten for every row. A
	 * like total of 0 shows empty text rather than "0". myup 1 marks the like button selected.
	 */
	private void bindHeader(final Common$FeedHomeInfo feedHomeInfo,
			final long time, final FeedCommonHolder commonHolder) {
		commonHolder.portrait.setRankBadge(feedHomeInfo.fby.faceid,
				feedHomeInfo.fby.viptypeid);
        commonHolder.portrait.loadImage(feedHomeInfo.fby.accountid,feedHomeInfo.fby.avatar, getHostState());

		commonHolder.timeText.setText(CommonUtils.formatRelativeDate(time));

		if (feedHomeInfo.detail.up.total == 0) {
			commonHolder.likeCountText.setText("");
		} else {
			commonHolder.likeCountText
					.setText(String.valueOf(feedHomeInfo.detail.up.total));
		}

		// The like caption copies the icon's current visibility, so it shows exactly when the icon
		// does.
		commonHolder.praiseWord.setVisibility(commonHolder.praiseIcon.getVisibility());
		if (feedHomeInfo.detail.up.myup == 1) {
			commonHolder.likeButton.setSelected(true);
			commonHolder.praiseWord.setText("已喜欢");
		} else {
			commonHolder.likeButton.setSelected(false);
			commonHolder.praiseWord.setText("喜欢");
		}

		// Selection here runs opposite to the joined flag. A joined channel leaves the button
		// unselected with the joined label, and anything else selects it.
		if (feedHomeInfo.detail.joined == 1) {
			commonHolder.joinButton.setSelected(false);
			commonHolder.joinButton.setText("已加入");
		} else {
			commonHolder.joinButton.setSelected(true);
			commonHolder.joinButton.setText("加入");
		}
	}
	
	/**
	 * Binds a shared photo or voice-sign cell. With an empty ruser nickname, ftitle is used as a
	 * String.format pattern whose first placeholder takes the coloured ruser nickname; a pattern
	 * without placeholders comes back unchanged. Otherwise the title shows the author with the
	 * sharing phrase, and the share line shows the ruser name followed by ftitle.
	 */
	public void bindSharedVoiceItem(Common$FeedHomeInfo feedHomeInfo,
			int position, long time, FeedMoodHolder moodHolder,
			FeedCommonHolder commonHolder) {
		bindHeader(feedHomeInfo, time, commonHolder);

		//设置标题文本
		if (TextUtils.isEmpty(feedHomeInfo.detail.ruser.nickname)) {
			moodHolder.shareLayout.setVisibility(View.GONE);
			
			commonHolder.titleText.setText(Html.fromHtml(CommonUtils.wrapColorFont("#0494ff", TextUtils.htmlEncode(String.valueOf(feedHomeInfo.fby.nickname))) + " "
					+ String.format(
							feedHomeInfo.ftitle,
							CommonUtils
									.wrapColorFont(
											"#417796",
											feedHomeInfo.detail.ruser.nickname))));
			
		} else {
			moodHolder.shareLayout.setVisibility(View.VISIBLE);
			
			commonHolder.titleText.setText(Html.fromHtml(CommonUtils.wrapColorFont("#0494ff", TextUtils.htmlEncode(String.valueOf(feedHomeInfo.fby.nickname))) 
					+ " 分享了"));
			
			moodHolder.shareText.setText(Html.fromHtml(CommonUtils.wrapColorFont("#0494ff", TextUtils.htmlEncode(String.valueOf(feedHomeInfo.detail.ruser.nickname))) + " " + feedHomeInfo.ftitle));
		}

		// The host activity must be a BaseActivity, or this cast throws ClassCastException.
		moodHolder.voicePlayView
				.setOnVoiceViewPlayListener((BaseActivity) getHostActivity());
		
		// For 606 and 1606 nothing changes when pic1 is null or empty, so the views keep whatever
		// state the holder already had. With a picture, the 120x120 variant is shown capped at
		// 150dp, and the play button appears only when v1 is non-empty.
		switch (feedHomeInfo.ftype) {
		case 606:
		case 1606:
			if (feedHomeInfo.detail.pic1 != null
					&& feedHomeInfo.detail.pic1.length() > 0) {
				moodHolder.voiceBubbleLayout.setVisibility(View.GONE);
				moodHolder.moodImage.setVisibility(View.VISIBLE);
				new ImageLoader(getHostState())
						.load(CommonUtils
								.appendSuffixToFileName(
										feedHomeInfo.detail.pic1,
										120, 120))
						.maxSize(CommonUtils.dpToPx(150, getHostActivity()))
						.scaleType(ScaleType.CENTER_CROP)
						.cornerType(3)
						.placeholder(getAppResources().getDrawable(
								R.drawable.the_default_image_pic))
						.into(moodHolder.moodImage);

				if (feedHomeInfo.detail.v1 != null
						&& feedHomeInfo.detail.v1.length() > 0) {
					moodHolder.voicePlayView.setVisibility(View.VISIBLE);
					moodHolder.voicePlayView
							.setStopResId(R.drawable.dynamic_mood_pause);
					moodHolder.voicePlayView
							.setPlayResId(R.drawable.dynamic_mood_play);
					moodHolder.voicePlayView.setVoice(feedHomeInfo.detail.v1,
							true, position);
				} else {
					moodHolder.voicePlayView.setVisibility(View.GONE);
				}
			}
			break;
		// Voice-sign cells show only the bubble. Its colour comes from the author for 607 and from
		// the ruser for 1607.
		case 607:
		case 1607:
			moodHolder.moodImage.setVisibility(View.GONE);
			moodHolder.voiceBubbleLayout.setVisibility(View.VISIBLE);
			moodHolder.voicePlayView.setVisibility(View.GONE);
			moodHolder.voiceBubbleLayout
					.getBubbleView()
					.setBubbleStyle(UserTagType.Gray,
							BubbleSide.LEFT,
							feedHomeInfo.detail.vlen1,
							0,
							feedHomeInfo.ftype == 607 ? feedHomeInfo.fby.vcolor
									: feedHomeInfo.detail.ruser.vcolor);
			moodHolder.voiceBubbleLayout.getBubbleView().setVoice(
					feedHomeInfo.detail.v1, true,
					position);
			moodHolder.voiceBubbleLayout.getBubbleView().setFid(
					feedHomeInfo.detail.fid1);
			break;
		default:
			break;
		}
		
		// The picture listener is attached for every ftype, including ones whose picture stays
		// hidden.
		moodHolder.moodImage.setOnClickListener(new FeedPicClickListener(
				this, feedHomeInfo));
	}

	/**
	 * Binds a channel card. The title and share line follow the same ruser-nickname rule as
	 * bindSharedVoiceItem. The card then fills the channel number, name, intro and member count.
	 * pic1 is loaded without a size suffix, capped at 50dp, and hidden when null or empty.
	 */
	public void bindGroupItem(final Common$FeedHomeInfo feedHomeInfo,
			final int position, final long time,
			final DynamicGankViewHolder dynamicHolder,
			final FeedCommonHolder commonHolder) {
		bindHeader(feedHomeInfo, time, commonHolder);
		if (TextUtils.isEmpty(feedHomeInfo.detail.ruser.nickname)) {
			dynamicHolder.introShare.setVisibility(View.GONE);
			commonHolder.titleText.setText(Html.fromHtml(CommonUtils.wrapColorFont("#0494ff", TextUtils.htmlEncode(String.valueOf(feedHomeInfo.fby.nickname))) + " "
					+ String.format(
							feedHomeInfo.ftitle,
							CommonUtils
									.wrapColorFont(
											"#417796",
											feedHomeInfo.detail.ruser.nickname))));
		} else {
			dynamicHolder.introShare.setVisibility(View.VISIBLE);
			commonHolder.titleText.setText(Html.fromHtml(CommonUtils.wrapColorFont("#0494ff", TextUtils.htmlEncode(String.valueOf(feedHomeInfo.fby.nickname))) + " 分享了"));
			dynamicHolder.share
					.setText(Html.fromHtml(CommonUtils.wrapColorFont("#0494ff", TextUtils.htmlEncode(String.valueOf(feedHomeInfo.detail.ruser.nickname))) + " "
							+ feedHomeInfo.ftitle));
		}

		dynamicHolder.channelId.setText(feedHomeInfo.detail.fmnumber);
		dynamicHolder.channelName.setText(feedHomeInfo.detail.title);
		dynamicHolder.channelIntro.setText(feedHomeInfo.detail.intro);
		dynamicHolder.channelNumber.setText(String
				.valueOf(feedHomeInfo.detail.membernum)
				+ "个成员");
		if (feedHomeInfo.detail.pic1 != null
				&& feedHomeInfo.detail.pic1.length() > 0) {
			dynamicHolder.moodBgImage.setVisibility(View.VISIBLE);
			new ImageLoader(getHostState())
					.load(feedHomeInfo.detail.pic1)
					.maxSize(CommonUtils.dpToPx(50, getHostActivity()))
					.scaleType(ScaleType.CENTER_CROP)
					.cornerType(0)
					.placeholder(getAppResources().getDrawable(
							R.drawable.the_default_image_pic))
					.into(dynamicHolder.moodBgImage);
		} else {
			dynamicHolder.moodBgImage.setVisibility(View.GONE);
		}
	}

	private void appendIcon(TextView textView) {
		// The first space separates the icon from the text before it, and the image span replaces
		// only the second space.
		SpannableString iconSpan = new SpannableString("  ");
		Drawable drawable = getAppResources().getDrawable(
				R.drawable.com_pk);
		// ImageSpan draws the drawable within its bounds, so the bounds are set to the intrinsic
		// size or the icon would have no size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		iconSpan.setSpan(imageSpan, 1, 2, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.append(iconSpan);
	}

	/**
	 * The view's tag must hold the row index as an Integer, or the unboxing throws. A null adapter
	 * or a null item does nothing. The LocalTopicsViewData is filled for every item but is
	 * attached only in the question cases, and only when isShowDynamic is set. Any ftype not
	 * listed leaves intent null, so no screen opens.
	 */
	public void onItemClick(View view, boolean isShowDynamic, BaseAdapter adapter) {
		int position = (Integer) view.getTag();
		if(adapter != null){
			Common$FeedHomeInfo feedHomeInfo = (Common$FeedHomeInfo) adapter.getItem(position);
			if (feedHomeInfo != null) {
				Intent intent = null;
				LocalTopicsViewData data = new LocalTopicsViewData();
				data.sentby.nickname = feedHomeInfo.fby.nickname;
				data.sentby.isfriend = 0;
				data.sentby.avatar = feedHomeInfo.fby.avatar;
				data.fid1 = feedHomeInfo.detail.fid1;
				data.sentby.accountid = feedHomeInfo.fby.accountid;
				data.isfavorited1 = 0;
				data.voice = feedHomeInfo.detail.v1;
				data.voicetime = feedHomeInfo.detail.vlen1;
				data.id_ = feedHomeInfo.detail.rid;
				data.mQuestionType = feedHomeInfo.ftype;
				data.photo = feedHomeInfo.detail.pic1;
				data.question = feedHomeInfo.detail.rtitle;
				data.rcmtid = feedHomeInfo.detail.rcmtid;
				switch (feedHomeInfo.ftype) {
				case 601:
				case 716:
				case 717:
				case 1201:
					intent = new Intent(getHostActivity(), GankActivity.class);
					intent.putExtra("question_id", feedHomeInfo.detail.rid);
					intent.putExtra("question_type", feedHomeInfo.detail.rtype);
					// questionstatus 0 marks the question as waiting, and 1 or 10 as not waiting.
					// Any other status adds no is_wait extra.
					switch(feedHomeInfo.detail.questionstatus){
					case 0:
						intent.putExtra("is_wait", true);
						break;
					case 1:
					case 10:
						intent.putExtra("is_wait", false);
						break;
					}
					if(isShowDynamic){
						intent.putExtra("dynamic_hp", true);
						intent.putExtra("local_data", data);
					}
					break;
				case 602:
				case 604:
				case 605:
					intent = new Intent(getHostActivity(), GankActivity.class);
					intent.putExtra("extra_from", 13);
					intent.putExtra("question_id", feedHomeInfo.detail.rid);
					// rtype 1 passes 1, and every other rtype passes 2.
					intent.putExtra("question_type", feedHomeInfo.detail.rtype == 1 ?
							1 : 2);
					if(isShowDynamic){
						intent.putExtra("dynamic_hp", true);
						intent.putExtra("local_data", data);
					}
					break;
				case 603:
					intent = new Intent(getHostActivity(), GankActivity.class);
					intent.putExtra("question_id", feedHomeInfo.detail.rid);
					intent.putExtra("question_type", feedHomeInfo.detail.rtype);
					intent.putExtra("tab_me_first", true);
					if(isShowDynamic){
						intent.putExtra("dynamic_hp", true);
						intent.putExtra("local_data", data);
					}
					break;
				case 606:
					// Status 1 shows a deleted-resource toast and returns before any intent is
					// built.
					if (feedHomeInfo.detail.status == 1) {
						CommonUtils.showToast(getHostActivity(), "资源已删除");
						return;
					}

					intent = buildPhotoIntent(feedHomeInfo,
							feedHomeInfo.detail.rid,
							feedHomeInfo.fby.avatar,
							feedHomeInfo.fby.nickname);
					break;
				case 1606:
					if (feedHomeInfo.detail.status == 1) {
						CommonUtils.showToast(getHostActivity(), "资源已删除");
						return;
					}

					intent = buildPhotoIntent(feedHomeInfo,
							feedHomeInfo.detail.rid,
							feedHomeInfo.detail.ruser.avatar,
							feedHomeInfo.detail.ruser.nickname);
					break;
				case 607:
				case 1607:
					if (feedHomeInfo.detail.status == 1) {
						CommonUtils.showToast(getHostActivity(), "资源已删除");
						return;
					}
					// Only the signed-in user's own voice sign opens the history screen. For
					// anyone else intent stays null and the tap does nothing.
					if (AppConfig.userAccountId == feedHomeInfo.fby.accountid) {
						intent = new Intent(getHostActivity(),
								HistoryVoiceSignActivity.class);
						intent.putExtra("accountId", feedHomeInfo.fby.accountid);
						intent.putExtra("AVATAR", feedHomeInfo.fby.avatar);
						intent.putExtra("nickname", feedHomeInfo.fby.nickname);
						intent.putExtra("voicecolor", feedHomeInfo.fby.vcolor);
					}
					break;
				case 608:
				case 609:
				case 715:
				case 1608:
					intent = new Intent(getHostActivity(), ChannelSingleActivity.class);
					intent.putExtra("extra_from", 13);
					intent.putExtra("extra_fmid", feedHomeInfo.detail.rid);
					break;
				}
				if (intent != null) {
					startIntent(intent);
				}
			}
		}
	}

	/**
	 * Builds a one-entry photo list for the tapped item and puts it in the shared
	 * AppConfig.photoList, replacing what was there. It returns an intent whose position 0 points
	 * at that single entry.
	 */
	private Intent buildPhotoIntent(Common$FeedHomeInfo item, int rid,
			String avatar, String nickname) {
		int position = 0;
		ArrayList<UsercenterPhotolist.UsercenterPhotolistDataData> photoList = new ArrayList<UsercenterPhotolist.UsercenterPhotolistDataData>();
		UsercenterPhotolist.UsercenterPhotolistDataData data = new UsercenterPhotolist.UsercenterPhotolistDataData();
		// For 1606 the sender's id and avatar come from ruser, otherwise from the author. The
		// avatar set here is replaced by the avatar argument further down.
		data.getSentby()
				.setAccountid(
						item.ftype == 1606 ? item.detail.ruser.accountid
								: item.fby.accountid);
		data.getSentby()
				.setAvatar(item.ftype == 1606 ? item.detail.ruser.avatar : item.fby.avatar);
		// ftime is in seconds. The 1000L factor turns it into milliseconds in long arithmetic,
		// formatted in the device's default time zone.
		data.setCreated(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
				.format((1000L * item.ftime)));
		data.setMyup(item.detail.up.myup);
		data.setUptot(item.detail.up.total);
		data.setVoice(item.detail.v1);
		data.setVoicetime(item.detail.vlen1);
		data.setId_(rid);
		data.setPhoto(item.detail.pic1);
		data.sentby.setAvatar(avatar);
		data.sentby.setNickname(nickname);
		photoList.add(data);
		// Clearing first makes the list hold only this entry, never leftovers from an earlier tap.
		AppConfig.photoList.clear();
		AppConfig.photoList.addAll(photoList);
		Intent intent = new Intent(getHostActivity(), PhotoDetailActivity.class);
		intent.putExtra("position", position);
		return intent;
	}

	/**
	 * Builds "#tag# rtitle" and makes the tag and both # signs clickable and golden. For tag "abc"
	 * the text is "#abc# q", and both spans cover indexes 0 to 5, which is "#abc#". A null tag
	 * throws at tag.length().
	 */
	private SpannableString buildTagSpan(Common$FeedHomeInfo feedHomeInfo) {
		FeedHomeClickListener callback = new FeedHomeClickListener(
				this, feedHomeInfo);
		SpannableString spannableString = new SpannableString("#"
				+ feedHomeInfo.detail.tag + "# " + feedHomeInfo.detail.rtitle);
		spannableString.length();
		spannableString.setSpan(new TagSpanClickListener(
				this, callback), 0,
				feedHomeInfo.detail.tag.length() + 2,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(
				new ForegroundColorSpan(getHostActivity().getResources()
						.getColor(R.color.golden_color)), 0,
				feedHomeInfo.detail.tag.length() + 2,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	
	/**
	 * Question cells share as content type 1 with the question data. Photo cells use type 60 and
	 * voice-sign cells use type 70. Channel cells, 608, 609, 715 and 1608, send a
	 * messages/shareinapp request with the channel's fmid and return without showing the fragment.
	 * Any other ftype still adds the fragment, with no question data set.
	 */
	public void shareItem(final Common$FeedHomeInfo feedHomeInfo) {
		ShareFragment shareFragment = (ShareFragment) Fragment.instantiate(
				getHostActivity(), ShareFragment.class.getName(), null);
		
		switch (feedHomeInfo.ftype) {
		case 601:
		case 604:
		case 716:
		case 717:
		case 1201:
			VoiceMessageData answerQuestion = new VoiceMessageData();
			answerQuestion.resourceId = feedHomeInfo.detail.rid;
			answerQuestion.questionId = feedHomeInfo.detail.rid;
			answerQuestion.questionType = feedHomeInfo.detail.rtype;
			answerQuestion.voiceType = 1;
			answerQuestion.rtype = feedHomeInfo.detail.rtype;
			answerQuestion.voice = feedHomeInfo.detail.v1;
			answerQuestion.kind = 1;
			answerQuestion.photo = feedHomeInfo.detail.pic1;
			answerQuestion.rcmtid = feedHomeInfo.detail.rcmtid;
			answerQuestion.avatar = feedHomeInfo.fby.avatar;
			answerQuestion.nickname = feedHomeInfo.fby.nickname;
			answerQuestion.accountId = feedHomeInfo.fby.accountid;
			answerQuestion.setTitle(feedHomeInfo.detail.title);
			answerQuestion.resourceType = 201;
			answerQuestion.shareRid = feedHomeInfo.detail.rid;
			answerQuestion.insideShare = true;
			shareFragment.setContentType(1);
			shareFragment.setQuestionText(feedHomeInfo.detail.rtitle);
			shareFragment.setQuestion(answerQuestion);
			break;
		case 606:
		case 1606:
			shareFragment.setContentType(60);
			VoiceMessageData shareImageData = new VoiceMessageData();
			shareFragment.setQuestionText(feedHomeInfo.ftitle);
			shareImageData.photo = feedHomeInfo.detail.pic1;
			shareImageData.voice = feedHomeInfo.detail.v1;
			shareImageData.nickname = feedHomeInfo.fby.nickname;
			shareImageData.resourceId = feedHomeInfo.detail.rid;
			shareImageData.accountId = feedHomeInfo.fby.accountid;
			shareImageData.avatar = feedHomeInfo.fby.avatar;
			shareImageData.resourceType = feedHomeInfo.resourcetype;
			shareImageData.shareRid = feedHomeInfo.detail.rid;
			shareImageData.insideShare = true;
			shareFragment.setQuestion(shareImageData);
			shareFragment.setContentType(60);
			break;
		case 607:
		case 1607:
			VoiceMessageData shareSignData = new VoiceMessageData();
			shareSignData.avatar = feedHomeInfo.fby.avatar;
			shareSignData.nickname = feedHomeInfo.fby.nickname;
			shareSignData.voice = feedHomeInfo.detail.v1;
			shareSignData.resourceId = feedHomeInfo.detail.rid;
			shareSignData.accountId = feedHomeInfo.fby.accountid;
			shareSignData.forumId = feedHomeInfo.detail.fid1;
			shareSignData.resourceType = feedHomeInfo.resourcetype;
			shareSignData.shareRid = feedHomeInfo.detail.rid;
			shareSignData.insideShare = true;
			shareFragment.setQuestion(shareSignData);
			shareFragment.setContentType(70);
			shareFragment.setQuestionText(feedHomeInfo.detail.rtitle);
			break;
		case 608:
		case 609:
		case 715:
		case 1608:
			ApiAsyncTask<MessagesShareinapp> voiceAsTask = new ShareMessageCallback(this, this);
			MessagesShareinapp.Input args = new MessagesShareinapp.Input();
			args.setResourcetype(feedHomeInfo.resourcetype);
			args.setRid(feedHomeInfo.detail.fmid);
			voiceAsTask.send("messages/shareinapp", args);
			return;
		}
		
		shareFragment.setExtraFrom(121);

		FragmentTransaction fc = getHostActivity().getSupportFragmentManager().beginTransaction();

		// The share fragment is added over the activity's content view under the tag "share".
		fc.add(android.R.id.content, shareFragment, "share");
		fc.commit();
	}

	/** A tap on a feed's author opens the author's user center. */
	public void onAvatarClick(Common$FeedHomeInfo info) {
		CommonUtils.openUserCenter(getActivity(), info.fby.accountid);
	}

	/** Resources of the host screen. */
	protected Resources getAppResources() {
		return getHostActivity().getResources();
	}

	/** FeedListAdapter's name for bindVoiceItem. */
	public void renderGankerCell(Common$FeedHomeInfo info, int position, long time,
			GankerItemHolder gankerHolder, FeedCommonHolder commonHolder, int extraFrom) {
		bindVoiceItem(info, position, time, gankerHolder, commonHolder, extraFrom);
	}

	/** FeedListAdapter's name for bindSharedVoiceItem. */
	public void renderMoodCell(Common$FeedHomeInfo info, int position, long time,
			FeedMoodHolder moodHolder, FeedCommonHolder commonHolder) {
		bindSharedVoiceItem(info, position, time, moodHolder, commonHolder);
	}

	/** FeedListAdapter's name for bindGroupItem. */
	public void renderChannelCell(Common$FeedHomeInfo info, int position, long time,
			DynamicGankViewHolder holder, FeedCommonHolder commonHolder) {
		bindGroupItem(info, position, time, holder, commonHolder);
	}
}
