/*
 * Binds each Common$Hcomment in the fragment's list to a row: the holder is reused through the
 * view's tag, then avatar, name, floor and time, voice bubble, photo, inline replies and gift
 * strip are filled, and small listener objects holding this adapter, the holder or the comment are
 * attached so taps reach the fragment's state. Rows 0 to featuredCount-1 are featured comments and
 * later rows are all comments, which decides headers, the more link and inline replies. Because
 * rows are recycled, optional parts are hidden or cleared before they are shown again.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.PhotoClickListener;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.CircleView;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.UserTagType;

class CommentAdapter2 extends BaseListAdapter<Common$Hcomment> {

	/**
	 * Host fragment; it supplies featuredCount, hasMoreFeatured, topicData, the question ids and
	 * the activity used here and by the listeners this adapter creates.
	 */
	final GankDetailFragment2 fragment;
	CommentAdapter2(GankDetailFragment2 fragment,Context ctx) {
		super(ctx);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CommentViewHolder2 holder = null;
		// Recycled rows get their holder back from the view's tag, so a new holder must end up
		// stored as the tag of the view it wraps.
		if (view == null) {
			view = LayoutInflater.from(fragment.activity).inflate(R.layout.ganker_detail_list_item,
					null);
			holder = new CommentViewHolder2(fragment,view);
		} else {
			holder = (CommentViewHolder2) view.getTag();
		}
		final Common$Hcomment comment = getItem(position);
		holder.index = position;
		holder.taiImage.setVisibility(View.GONE);
		holder.gangImage.setVisibility(comment.sentby.jointype == 1 ? View.VISIBLE : View.GONE);
		holder.discussImage.setVisibility(View.GONE);

		// With featuredCount 3, row 0 shows the featured header and row 3 the all-comments header.
		// With featuredCount 0, row 0 matches position == featuredCount and shows the all-comments
		// header. Other rows get an empty, hidden header.
		holder.detailType
				.setText(position == 0 && fragment.featuredCount > 0 ? "精彩评论" : position == fragment.featuredCount ? "全部评论"
						: "");
		holder.detailType.setVisibility(position == 0 || position == fragment.featuredCount ? View.VISIBLE : View.GONE);
		// On the screen whose action bar title is the featured label, headers stay hidden on every
		// row.
		if ("精彩评论".equals(fragment.actionBarHelper.getTitle())) {
			holder.detailType.setVisibility(View.GONE);
		}
		holder.portrait.setAvatar(comment.sentby.accountid,comment.sentby.avatar,fragment.getHostState());
		holder.portrait.setRankBadge(comment.sentby.faceid, comment.sentby.viptypeid);
		holder.nickname.setText(comment.sentby.nickname);
		holder.moreImage.setOnClickListener(new ReplySubmitClickListener(fragment,
				false,
				comment.sentby.accountid,
				comment.isfavorited,
				comment,
				-1,
				position,
				holder,
				fragment.topicData.sentby.accountid));
		holder.dataText.setText(comment.floor + "杠" + "   "
				+ CommonUtils.formatRelativeDateString(comment.created));
		holder.moreDetailText.setVisibility(View.GONE);

		// A positive vote-choice id means the commenter picked a side, so the avatar gets a 43dp
		// background in that choice's colour; otherwise the background is hidden.
		if (comment.votech.id_ > 0) {
			holder.portraitBackground.setVisibility(View.VISIBLE);
			holder.portraitBackground.setSizeAndColor(CommonUtils.dpToPx(43.0F,
					fragment.getHostActivity()), CommonUtils.dpToPx(43.0F,
					fragment.getHostActivity()), comment.votech.color);
		} else {
			holder.portraitBackground.setVisibility(View.GONE);
		}

		holder.discussVoice.getBubbleView().setFid(comment.fid);
		holder.discussVoice.getBubbleView().setOnBubbleViewPlayListener(fragment);
		holder.discussVoice.getBubbleView().setOnClickListener(new BubbleClickListener(this,holder));

		// Covered comments use the Moon style without VIP values; the rest use Gray with the
		// sender's VIP type and colour.
		if (comment.iscovered == 1) {
			holder.discussVoice.getBubbleView().applyStyle(UserTagType.Moon,
					BubbleSide.LEFT,
					comment.voicetime,
					-1,
					-1);
		} else {
			holder.discussVoice.getBubbleView().applyStyle(UserTagType.Gray,
					BubbleSide.LEFT,
					comment.voicetime,
					comment.sentby.viptypeid,
					comment.sentby.vcolor);
		}
		holder.discussVoice.getBubbleView().setVoice(comment.voice, true, position);

		// Only the signed-in account's own uncovered comment gets a long-press whose completion
		// marks it covered with the new voice. Every other row clears the listener, so a recycled
		// row cannot keep a previous comment's handler.
		if (BaseFragment.channelInfo != null
				&& comment.sentby.accountid == BaseFragment.channelInfo.accountId
				&& comment.iscovered == 0) {
			holder.discussVoice
					.getBubbleView()
					.setOnLongClickListener(new VoiceRecordListener(this,
							fragment.getHostActivity(),
							holder.discussVoice.getBubbleView(),
							comment.id_,
							fragment.questionId2,
							fragment.questionType,
							3,
							position));
		} else {
			holder.discussVoice.getBubbleView().setOnLongClickListener(null);
		}

		holder.discussLinear.setOnClickListener(new EmptyClickListener(this));

		// The badge shows when the current user is the topic author and has upvoted this comment
		// (myup 1), or whenever bigup is 1.
		if ((BaseFragment.channelInfo != null
				&& BaseFragment.channelInfo.accountId == fragment.topicData.sentby.accountid
				&& comment.myup == 1) || comment.bigup == 1) {
			holder.gangCzImage.setVisibility(View.VISIBLE);
		} else {
			holder.gangCzImage.setVisibility(View.GONE);
		}

		// myup is passed as the state. In UpvoteListener, state 0 adds an upvote to the matching
		// comment and state 1 removes one.
		holder.zanLayout.setOnClickListener(new UpvoteListener(this,
				fragment.getHostActivity(),
				null,
				comment.myup,
				-1,
				203,
				comment.id_));
		holder.detailLinear.setOnClickListener(new VoteCheckClickListener(fragment, comment, comment.id_));

		// The more-featured link appears only under row 2, the third featured comment, and only
		// when at least three comments are featured and hasMoreFeatured is 1. It was hidden
		// earlier in this method, so recycled rows lose it in every other case.
		if (fragment.featuredCount >= 3 && position == 2 && fragment.hasMoreFeatured == 1) {
			holder.moreDetailText.setVisibility(View.VISIBLE);
			holder.moreDetailText.setOnClickListener(new MoreCommentsClickListener(this));
		}

		holder.chatText.setText(comment.replynum > 0 ? comment.replynum + "" : "");
		// setCompoundDrawables draws only drawables that already have bounds, so both icons are
		// given their intrinsic size before myup picks one of them.
		Drawable praise_highlight = fragment.getResources().getDrawable(R.drawable.common_praise_highlight);
		praise_highlight.setBounds(0, 0, praise_highlight.getIntrinsicWidth(),
				praise_highlight.getIntrinsicHeight());
		Drawable praise = fragment.getResources().getDrawable(R.drawable.common_praise);
		praise.setBounds(0, 0, praise.getIntrinsicWidth(), praise.getIntrinsicHeight());
		if (comment.myup == 1) {
			holder.likeNumText.setCompoundDrawables(praise_highlight, null, null, null);
		} else {
			holder.likeNumText.setCompoundDrawables(praise, null, null, null);
		}
		// An up count of 0 shows as empty text rather than "0".
		if (comment.up == 0) {
			holder.likeNumText.setText(String.valueOf(""));
		} else {
			holder.likeNumText.setText(String.valueOf(comment.up));
		}

		// photo must be non-null. A non-empty URL loads a center-cropped image capped at 150dp and
		// attaches a PhotoClickListener for that URL.
		if (comment.photo.length() > 0) {
			new ImageLoader(fragment.getHostState()).url(comment.photo)
					.maxSize(CommonUtils.dpToPx(150.0F,
							fragment.activity))
					.flags(0)
					.scaleType(ImageView.ScaleType.CENTER_CROP)
					.into(holder.discussImage);
			holder.discussImage.setOnClickListener(new PhotoClickListener(fragment
					.getHostActivity(),
					comment.photo));
			holder.discussImage.setVisibility(View.VISIBLE);
		}

		// Replies are shown inline only on non-featured rows. With nothing featured, any row that
		// has replies qualifies; otherwise only rows at featuredCount or later do. For example,
		// with featuredCount 3, rows 0 to 2 never show replies and row 3 shows them if it has any.
		if (fragment.featuredCount == 0 && comment.reply.size() > 0
				|| (fragment.featuredCount > 0 && position > fragment.featuredCount - 1 && comment.reply
						.size() > 0)) {
			// The container is cleared first because a recycled row can still hold another
			// comment's reply views.
			holder.discussLinear.removeAllViews();
			for (int i = 0; i < comment.reply.size(); i++) {
				View v = LayoutInflater.from(VenusApplication.getInstance())
						.inflate(R.layout.ganker_detail_list_discuss_item, null);
				TextView username = (TextView) v.findViewById(R.id.discuss_username);
				TextView time = (TextView) v.findViewById(R.id.discuss_time);
				TextView surplusNum = (TextView) v.findViewById(R.id.surplus_discuss_num);
				TextView discussVoiceTime = (TextView) v.findViewById(R.id.ganker_voice_time);
				ImageView discussImage = (ImageView) v.findViewById(R.id.discuss_image);
				CircleView discussType = (CircleView) v.findViewById(R.id.discuss_item_vote_type);
				discussImage.setVisibility(View.GONE);
				HDBubbleCircleView voice = (HDBubbleCircleView) v
						.findViewById(R.id.ganker_voice);
				final Common.Hreply reply = comment.reply.get(i);
				if (reply.votech.id_ > 0) {
					discussType.setVisibility(View.VISIBLE);
					discussType.setColor(reply.votech.color);
				} else {
					discussType.setVisibility(View.GONE);
				}
				// A reply aimed at someone (atedman accountid > 0) shows as HTML sender@target in
				// two colours; otherwise it shows the sender's plain nickname.
				username.setText(reply.atedman.accountid > 0 ? Html.fromHtml(CommonUtils
						.colorize("#fda912", reply.sentby.nickname)
						+ "@"
						+ CommonUtils.colorize("#999999", reply.atedman.nickname)) : reply.sentby.nickname);

				time.setText(CommonUtils.formatRelativeDateString(reply.created));
				discussVoiceTime.setText(reply.voicetime + "'");
				// When replynum exceeds 2, the last inline reply gets the remaining-count link,
				// computed as replynum - 2. For example, replynum 5 shows 3, and the link uses the
				// same VoteCheckClickListener target as the row body.
				if (comment.replynum > 2) {
					if (i == comment.reply.size() - 1) {
						surplusNum.setVisibility(View.VISIBLE);
						surplusNum.setText("剩余" + (comment.replynum - 2) + "条评论");
						surplusNum.setOnClickListener(new VoteCheckClickListener(fragment, comment, comment.id_));
					}
				} else {
					surplusNum.setVisibility(View.GONE);
				}
				voice.setFid(reply.fid);
				// Covered replies get the Moon style and no play listener. The others play through
				// the host activity, which is cast to GankActivity and so must be one.
				if (reply.iscovered == 1) {
					voice.applyStyle(UserTagType.Moon,
							reply.voicetime,
							reply.sentby.viptypeid,
							1);
					voice.setOnBubbleViewPlayListener(null);
				} else {
					voice.applyStyle(UserTagType.Gray,
							reply.voicetime,
							reply.sentby.viptypeid,
							1);
					voice.setOnBubbleViewPlayListener((GankActivity) fragment.getHostActivity());
				}
				if (reply.photo.length() > 0) {
					discussImage.setVisibility(View.VISIBLE);
					new ImageLoader(fragment.getHostState()).url(reply.photo)
							.maxSize(CommonUtils.dpToPx(150.0F,
									fragment.activity))
							.flags(0)
							.scaleType(ImageView.ScaleType.CENTER_CROP)
							.into(discussImage);
					discussImage.setOnClickListener(new PhotoClickListener(fragment.getHostActivity(),
							reply.photo));
				}
				voice.setVoice(reply.voice, true, comment.id_);
				// The signed-in user's own uncovered reply gets a long-press handled by
				// ReplyVoiceRecordListener. Another user's uncovered reply gets the report popup
				// instead. Covered replies, or a missing signed-in account, get neither. Each
				// reply view is freshly inflated, so no old listener can remain.
				if (BaseFragment.channelInfo != null
						&& reply.sentby.accountid == BaseFragment.channelInfo.accountId
						&& reply.iscovered == 0) {
					voice.setOnLongClickListener(new ReplyVoiceRecordListener(this,
							fragment.getHostActivity(),
							voice,
							reply.id_,
							fragment.questionId2,
							fragment.questionType,
							3,
							comment,
							i));
				}
				if (BaseFragment.channelInfo != null
						&& reply.sentby.accountid != BaseFragment.channelInfo.accountId
						&& reply.iscovered == 0) {
					voice.setOnLongClickListener(new ReplyLongClickListener(this,reply,comment));
				}
				v.setOnClickListener(new ReplyClickListener2(this, reply, comment));
				holder.discussLinear.addView(v, i);
			}
		} else {
			if (holder.discussLinear.getChildCount() > 0)
				holder.discussLinear.removeAllViews();
		}

		// The gift strip needs an attached host activity. A null or empty voiceitem list hides the
		// strip and shows giftZanImage, whose tap runs the same fragment binding on that button.
		if (fragment.getHostActivity() != null && comment.voiceitem != null && comment.voiceitem.size() > 0) {
			holder.giftList.setVisibility(View.VISIBLE);
			holder.giftZanImage.setVisibility(View.GONE);
			holder.giftList.clearGifts();
			// at most the first five items, added in reverse order
			int index = comment.voiceitem.size() >= 5 ? 4 : comment.voiceitem.size() - 1;
			for (int i = index; i > -1; i--) {
				holder.giftList.addGift(fragment.getHostActivity(), comment.voiceitem.get(i).photo,
						comment.voiceitem.get(i).id_, 5);
			}
		} else {
			holder.giftList.setVisibility(View.GONE);
			holder.giftZanImage.setVisibility(View.VISIBLE);
			holder.giftList.clearGifts();
			holder.giftZanImage.setOnClickListener(new ShowMoreClickListener(this,comment,holder));
		}
		// This binding runs on every row, even when giftList is hidden, with voice type 3 and this
		// comment's sender and id.
		fragment.bindClickListener(comment.sentby.accountid,
				comment.sentby.nickname,
				fragment.questionId2,
				fragment.questionType,
				3,
				comment.id_,
				holder.giftList);
		return view;
	}

}
