/*
 * Shows one question with a sentby side and an opponent side, plus a single-sided list of voice
 * comments, on top of the list, header and playback machinery of BaseActivity2. Question details
 * and comment pages are requested through ApiRequest tasks, and getCommentView binds each returned
 * comment into a recycled row. Results from child activities under request codes 5 and 4 are
 * turned into submitComment or submitAnswer calls. Those results are staged in shared inherited
 * fields such as duration, invitee, photoUrl, answer and supportPoints, and the same fields are
 * written to and read from the saved-state bundle across recreation.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity2;
import com.zenvivel.venus.base.CommentItemHolder;
import com.zenvivel.venus.model.CommentsComment;
import com.zenvivel.venus.model.CommentsGetcommentlist;
import com.zenvivel.venus.model.QuestionsAnswer;
import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

public class FashionEntertainmentGankActivity extends BaseActivity2 {
	/**
	 * Read in this class only behind a null check, so playback preparation, the quick-play launch
	 * and the question extras skip their question-specific parts while it is null.
	 */
	QuestionsView.QuestionsViewData questionData;
	/** 时尚娱乐话题专用 **/
	private boolean isNoSpeek;// 无声

	/**
	 * Built by setupListFooter and setupTitleView respectively.
	 */
	TextView footerView,marqueeTitle;

	/**
	 * The adapter is assigned in the constructor, so it already exists before any lifecycle
	 * callback calls loadComments, which reads its max id and page.
	 */
	public FashionEntertainmentGankActivity() {
		commentAdapter = new GankCommentAdapter(this, this);
	}

	/**
	 * Row binder using the view-holder pattern, where the item is cast to a comment-list entry.
	 * Everything that differs per comment is set on every call, including the GONE cases, because
	 * a recycled row keeps whatever the previous comment left on it.
	 */
	final View getCommentView(final int position, View convertView, ViewGroup parent,
			Object comment) {
		CommentsGetcommentlist.CommentsGetcommentlistDataComments cp = (CommentsGetcommentlist.CommentsGetcommentlistDataComments) comment;
		final CommentItemHolder holder;
		// Hiding the right-hand portrait, name and voice, the date and the friend markers, and
		// showing the power bar, happens only at inflation. Rows are only ever bound through this
		// method, which never changes these views again, so the setup holds after recycling.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null, false);
			holder = new CommentItemHolder(this);
			holder.extraInfo = ((RelativeLayout) convertView.findViewById(R.id.list_item_extra_info));
			holder.floorLabel = ((TextView) convertView.findViewById(R.id.item_label));
			holder.leftPortrait = ((HDPortrait) convertView.findViewById(R.id.item_icon_left));
			((HDPortrait) convertView.findViewById(R.id.item_icon_right)).setVisibility(View.GONE);
			holder.leftName = ((TextView) convertView.findViewById(R.id.item_name_left));
			((TextView) convertView.findViewById(R.id.item_name_right)).setVisibility(View.GONE);
			holder.leftVoice = ((HDVoice) convertView.findViewById(R.id.item_voice_left));
			((HDVoice) convertView.findViewById(R.id.item_voice_right)).setVisibility(View.GONE);
			holder.rightLabel = (TextView) convertView.findViewById(R.id.item_label_right);
			holder.listenPowerText = (TextView) convertView.findViewById(R.id.listenpower_text);
			holder.impactPowerText = (TextView) convertView.findViewById(R.id.impactpower_text);
			convertView.findViewById(R.id.item_date).setVisibility(View.GONE);
			convertView.findViewById(R.id.list_item_bottom_power).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.list_item_midline).setVisibility(View.GONE);
			convertView.findViewById(R.id.item_nameleft_isfriend).setVisibility(View.GONE);
			convertView.findViewById(R.id.item_nameright_isfriend).setVisibility(View.GONE);
			
			convertView.setTag(holder);
		} else {
			holder = (CommentItemHolder) convertView.getTag();
		}
		holder.floorLabel.setText(getResources().getString(R.string.num_gang,cp.floor));
		// Both branches set the mark's visibility, so a recycled row cannot keep the previous
		// comment's mark.
		if (cp.issign == 1) {
			convertView.findViewById(R.id.item_label_right_mark).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.item_label_right_mark).setVisibility(View.GONE);
		}
		// Any earlier at-info view is removed before a new one is added, so a recycled row never
		// holds two. An isat of 1 or 2 picks the left or right header suffix. Any other positive
		// value uses the floor-based text with atedfloor.
		if (cp.isat > 0) {
			RelativeLayout head = (RelativeLayout) convertView.findViewById(R.id.list_item_head);
			View atInfoView = convertView.findViewById(R.id.list_item_head_atinfo);
			if (atInfoView != null) {
				head.removeView(atInfoView);
			}
			TextView atInfo = new TextView(this);
			atInfo.setId(R.id.list_item_head_atinfo);
			atInfo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimension(R.dimen.list_textsize));
			atInfo.setText("");
			String prestr = null;
			if (cp.isat == 1) {
				prestr = getString(R.string.at_text_header, cp.atedman.nickname,
						getString(R.string.at_text_header_left));
			} else if (cp.isat == 2) {
				prestr = getString(R.string.at_text_header, cp.atedman.nickname,
						getString(R.string.at_text_header_right));
			} else {
				prestr = getString(R.string.at_text2, cp.atedman.nickname, cp.atedfloor);
			}
			SpannableStringBuilder abc = new SpannableStringBuilder(prestr);
			// The red span runs from index 4 to 5 plus the nickname length. For a 3-character
			// nickname that is indexes 4 to 7. If the formatted text is shorter than that end,
			// setSpan throws.
			abc.setSpan(new ForegroundColorSpan(Color.RED), 4, 5 + cp.atedman.nickname.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			atInfo.setText(abc);
			RelativeLayout.LayoutParams lpatinfo = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Anchors the at-info text just to the right of the floor label in the head layout.
			lpatinfo.addRule(RelativeLayout.RIGHT_OF, R.id.item_label);
			atInfo.setLayoutParams(lpatinfo);
			head.addView(atInfo);
		} else {
			// Here the view is only hidden. A later bind with isat above 0 removes it and creates
			// a fresh one.
			View atInfoView = convertView.findViewById(R.id.list_item_head_atinfo);
			if (atInfoView != null) {
				atInfoView.setVisibility(View.GONE);
			}
		}

		RelativeLayout.LayoutParams lpsupportpower = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpsupportpower.addRule(RelativeLayout.CENTER_IN_PARENT);
		convertView.findViewById(R.id.list_item_bottom_power).setLayoutParams(lpsupportpower);

		RelativeLayout.LayoutParams lpIconLeftParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpIconLeftParams.topMargin = getResources().getDimensionPixelSize(
				R.dimen.list_item_margin_left);
		// Puts the portrait's left edge one icon size left of the screen centre. For example, 1080
		// px width and a 96 px icon size give 540 − 96 = 444 px.
		lpIconLeftParams.leftMargin = getResources().getDisplayMetrics().widthPixels / 2
				- getResources().getDimensionPixelSize(R.dimen.icon_size);

		holder.leftPortrait.setLayoutParams(lpIconLeftParams);
		holder.leftPortrait.setRankBadge(cp.sentby.faceid, cp.sentby.viptypeid);
		holder.leftPortrait.setAvatar(cp.sentby.accountid, cp.sentby.avatar, getImageLoader());
		holder.leftName.setText(cp.sentby.nickname);
		if (cp.isfriend == 1) {
			convertView.findViewById(R.id.item_nameleft_isfriend).setVisibility(View.VISIBLE);
			// The variable is reused to point at the name's own layout params, which are changed
			// in place rather than replaced.
			lpIconLeftParams = (RelativeLayout.LayoutParams) holder.leftName.getLayoutParams();
			lpIconLeftParams.leftMargin = 0;
		} else {
			lpIconLeftParams = (RelativeLayout.LayoutParams) holder.leftName.getLayoutParams();
			lpIconLeftParams.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.list_item_margin_left);
			convertView.findViewById(R.id.item_nameleft_isfriend).setVisibility(View.GONE);
		}
		// The bubble gets this activity as its play listener, the comment's fid and a gray
		// left-side style, and its width is scaled between the min and max dimensions by
		// voicetime.
		holder.leftVoice.getBubbleView().setOnBubbleViewPlayListener(this);
		holder.leftVoice.getBubbleView().setFid(cp.fid);
		holder.leftVoice.getBubbleView().setStyle(UserTagType.Gray, BubbleSide.LEFT, cp.voicetime,
				cp.sentby.kind, -1);
		holder.leftVoice.getBubbleView().setVoice(cp.voice, true, cp.id_);
		holder.leftVoice.setBubbleWidth(getResources().getDimensionPixelSize(R.dimen.bubbleview_width_min),
				getResources().getDimensionPixelSize(R.dimen.bubbleview_width_max), cp.voicetime);
		/**
		 * 时尚娱乐话题区的展示处理*
		 */
		if (!cp.photo.equals("")) {
			// A non-empty photo string is loaded. Otherwise the photo is cleared and reset, so a
			// recycled row does not show the previous comment's picture.
			holder.leftVoice.setPhoto(cp.photo, true, getImageLoader());
		} else {
			holder.leftVoice.clearPhoto();
			holder.leftVoice.setPhoto(null, false, null);
		}
		holder.listenPowerText.setText("Lv." + cp.sentby.lpowerlevel);
		holder.impactPowerText.setText("Lv." + cp.sentby.ipowerlevel);
		holder.rightLabel.setVisibility(View.VISIBLE);
		holder.rightLabel.setText(cp.created);
		// The gift block appears only when the comment has gift items. The count text colours the
		// number red from index 2. For example, "12" colours indexes 2 and 3.
		if (cp.getVoiceitemnum() > 0) {
			TextView middleText = (TextView) convertView
					.findViewById(R.id.list_item_middle_present_num);
			middleText.setText("");
			String num = String.valueOf(cp.getVoiceitemnum());
			String mData = getString(R.string.present_all, num);
			SpannableStringBuilder spBuilder = new SpannableStringBuilder(mData);
			spBuilder.setSpan(new ForegroundColorSpan(Color.RED), 2,
					2 + num.length(),
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			middleText.setText(spBuilder);
			LinearLayout middleContentLayout = (LinearLayout) convertView
					.findViewById(R.id.list_item_middle_present_content);
			// The container is emptied first, because recycled rows still hold the previous
			// comment's thumbnails.
			middleContentLayout.removeAllViews();
			int count = 0;
			for (CommentsGetcommentlist.CommentsGetcommentlistDataCommentsVoiceitem item : cp.getVoiceitem()) {
				String photo_s = item.getItem().getPhoto_s();
				HDImageView image = new HDImageView(this);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						getResources().getDimensionPixelSize(R.dimen.gift_default_W),
						getResources().getDimensionPixelSize(R.dimen.gift_default_W));
				image.setLayoutParams(lp);
				getImageLoader().loadImage(photo_s, image,
						getResources().getDimensionPixelSize(R.dimen.gift_default_W),
						getResources().getDimensionPixelSize(R.dimen.gift_default_W),
						R.drawable.gift_default);
				middleContentLayout.addView(image);
				// The check comes after the add, so the loop stops once the third image is in.
				// With five items only three thumbnails appear, while the text above still shows
				// the full count.
				count++;
				if (count >= 3)
					break;
			}
			ViewGroup rootView = (ViewGroup) convertView
					.findViewById(R.id.list_item_middle_present);
			// Hands the sender, the question id and the comment id to the base class, which sets
			// up the gift panel inside this row's root view.
			bindPresentPanel(cp.sentby.accountid, cp.sentby.nickname, questionId,1, 3, cp.id_, rootView);
			rootView.setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.list_item_middle_present).setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	protected void loadQuestionDetail() {
		ApiRequest<QuestionsView> mTask = new QuestionViewTask(FashionEntertainmentGankActivity.this,this);
		QuestionsView.Input input = new QuestionsView.Input();
		input.setQuestionid(questionId);
		mTask.execute("questions/view", input);
		setLoadingState(4,null);
	}

	@Override
	public void loadComments(boolean isRefresh, int order, int accountid) {
		ApiRequest<CommentsGetcommentlist> mTask = new CommentListTask(
				FashionEntertainmentGankActivity.this, this,isRefresh);
		/**
		 * 时尚娱乐话题专用**
		 */
		CommentsGetcommentlist.Input input = new CommentsGetcommentlist.Input();
		input.setQuestionid(questionId);
		// The next page is requested only when paging, not refreshing, and the adapter already has
		// a nonzero max id. For example, page 2 with max id 500 asks for start page 3 with maxid
		// 500. A refresh or an empty adapter sends start page −1 and maxid 0.
		if (!isRefresh && commentAdapter.getMaxId() != 0) {
			input.setStartpage(commentAdapter.getPage() + 1);
		} else {
			/**
			 * 时尚娱乐话题专用**
			 */
			input.setStartpage(-1);
		}
		input.setOrder(order);
		input.setAnswer(100);

		input.setAtme(0);
		if (isRefresh) {
			input.setMaxid(0L);
		} else {
			input.setMaxid(commentAdapter.getMaxId());
		}
		// A refresh clears the account filter first. So a refresh with accountid −1 loads
		// unfiltered, while a refresh with accountid 42 sets the filter to 42 again.
		if (isRefresh)
			filterAccountId = -1;
		boolean doCommand = false;
		// Whenever the argument or the current filter is not −1, filterAccountId is overwritten
		// with the argument and sent, and the filter bar is shown.
		if (accountid == -1 && filterAccountId == -1) {

		} else {
			doCommand = true;
			filterAccountId = accountid;
		}
		if (doCommand) {
			input.setAccountid(filterAccountId);
			accountFilterView.setVisibility(View.VISIBLE);
		}
		// A refresh shows a progress dialog, while paging loads run without one.
		if (isRefresh) {
			/**
			 * 时尚娱乐话题专用**
			 */
			mTask.executeWithProgress("comments/getcommentlist", input, this, null);
		} else {
			/**
			 * 时尚娱乐话题专用**
			 */
			mTask.execute("comments/getcommentlist", input);
		}
	}

	@Override
	protected void updateNavigationBar() {
		// Only status 10 changes the navigation image. Other statuses leave the image as it was.
		if (questionStatus == 10) {
			navigationBarImage.setImageResource(R.drawable.navigation_bar_result);
		}
	}

	@Override
	protected void setupHeaderBackground() {
		headerView.setBackgroundResource(R.drawable.tgbg_1);
	}

	@Override
	protected void setupTitleView() {
		marqueeTitle = new TextView(this);
		marqueeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.gank_question));
		marqueeTitle.setTextColor(Color.WHITE);
		marqueeTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		marqueeTitle.setSingleLine();
		marqueeTitle.setMarqueeRepeatLimit(-1);
		marqueeTitle.setFocusable(true);
		marqueeTitle.setHorizontallyScrolling(true);
		marqueeTitle.setFocusableInTouchMode(true);
		marqueeTitle.requestFocus();
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.marquee_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.CENTER_IN_PARENT);
		marqueeTitle.setLayoutParams(rllp);
		actionBar.setCustomTitle(marqueeTitle);
	}

	@Override
	protected void setupListFooter() {
		footerView = new TextView(this);
		footerView.setBackgroundColor(Color.WHITE);
		footerView.setTextColor(Color.BLACK);
		footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.list_textsize));
		footerView.setText(getString(R.string.audit_text, "", ""));
		// Passing false makes the footer unselectable, so taps on it are not treated as list item
		// clicks.
		listView.addFooterView(footerView, null, false);
	}
	
	
	@Override
	protected void preparePlayInfo(int position) {
		if (position == -1) {
			if(questionData != null){
				playInfo.nickname = questionData.sentby.nickname;
				playInfo.avatar = questionData.sentby.avatar;
				playInfo.isFriend = questionData.sentby.isfriend;
				playInfo.accountId = questionData.sentby.accountid;
				playInfo.voiceTime = questionData.voicetime;
				playInfo.voice = questionData.voice;
				playInfo.fid = questionData.fid1;
			}
		} else if (position == -2) {
			if(questionData != null){
				playInfo.nickname = questionData.opponent.nickname;
				playInfo.avatar = questionData.opponent.avatar;
				playInfo.isFriend = questionData.opponent.isfriend;
				playInfo.accountId = questionData.opponent.accountid;
				playInfo.voiceTime = questionData.opponentvoicetime;
				playInfo.voice = questionData.opponentvoice;
				playInfo.fid = questionData.fid0;
			}
		}
		if(questionData != null){
			playInfo.question = questionData.question;
		}
		// These are set even when questionData is null, so playback is always marked as question
		// playback for the current questionId.
		playInfo.isQuestion = true;
		playInfo.questionId = questionId;
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 5 returns from posting a comment. Code 4 returns from a support choice. Any other
		// code, or a result that is not OK, does nothing beyond the super call.
		switch (requestCode) {
		case 5:
			if(resultCode == RESULT_OK){
				isAt = data.getBooleanExtra("isAt", false);
				invitee = data.getStringExtra("friendsids");
				photoUrl = data.getStringExtra("photourl");
				duration = data.getIntExtra("duration", -1);
				// A plain comment passes −1 for the at id and kind. submitComment reads those only
				// when atComment is true.
				if(!isAt){
					submitComment(duration,false,-1,-1,invitee,photoUrl);
				}else{
					/**时尚娱乐话题**/
					atAnswer = data.getIntExtra("at_answer", -1);
					commentedId = data.getIntExtra("commentedid", -1);
					atType =  data.getIntExtra("attype", -1);
					atSupportPoints =  data.getIntExtra("at_support_points", 0);
					log("request comment is at area commentedid:"+commentedId+", attype:"+atType);
					// An at result that carries an answer is sent as an answer, using the recorded
					// file as the voice together with its attype and commented id. Without an
					// answer it becomes an at-comment.
					if(atAnswer != -1){
						submitAnswer(duration,invitee,photoUrl,atAnswer,AppConfig.getRecordFilePath(this),atSupportPoints,atType,commentedId);
					}else{
						submitComment(duration,true,commentedId,atType,invitee,photoUrl);
					}
				}
			}
			break;
			
		case 4:
			if(resultCode == RESULT_OK){
				isNoSpeek = data.getBooleanExtra("isnospeek", false);
				// The voiceless path passes voiceTime 0, so submitAnswer sends only the question
				// id, answer and points.
				if (isNoSpeek) {
					answer = data.getIntExtra("support_answer", -1);
					supportPoints = data.getIntExtra("support_points", -1);
					log("support isnospeek:"+isNoSpeek+", answer:"+answer+", points:"+supportPoints);
					submitAnswer(0, null, null, answer, null, supportPoints,0,-1);
				} else {
					atAnswer = data.getIntExtra("at_answer", -1);
					atSupportPoints = data.getIntExtra("at_support_points", 0);
					
					// A support result that carries an at-answer only updates the support bar. No
					// request is sent from here.
					if (atAnswer != -1) {
						supportBar.showAtSupport(atAnswer, atSupportPoints);

					} else {
						invitee = data.getStringExtra("support_invitee");
						photoUrl = data.getStringExtra("support_photoUrl");
						duration = data.getIntExtra("support_voicetime", -1);
						voice = data.getStringExtra("support_voice");
						answer = data.getIntExtra("support_answer", -1);
						supportPoints = data.getIntExtra("support_points", -1);
						// A voiced answer is sent with isat 0, so no at fields are attached.
						submitAnswer(duration, invitee, photoUrl, answer, voice, supportPoints,0,-1);
					}
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * A voiceTime of 0 skips every optional field, including voice, photo, invitee and the at
	 * fields. The ated comment id is added only when isat is 3. The task also receives the answer
	 * id, voice time and points.
	 */
	private void submitAnswer(int voiceTime,String inviteeIds,String photo,int answerId,String voicePath,int points,int isat,int atedcommentid){
		ApiRequest<QuestionsAnswer> mTask = new AnswerSubmitTask(FashionEntertainmentGankActivity.this,this,answerId,voiceTime,points);
		QuestionsAnswer.Input input = new QuestionsAnswer.Input();
		input.setQuestionid(questionId);
		input.setAnswer(answerId);
		input.setPoints(points);
		if(voiceTime != 0){
			input.setVoice(voicePath);
			input.setVoicetime(voiceTime);
			if(photo != null){
				input.setPhoto(photo);
			}
			if(inviteeIds != null){
				input.setInvitee(inviteeIds);
			}
			if(isat != 0){
				input.setIsat(isat);
				if(isat == 3){
					input.setAtedcommentid(atedcommentid);
				}
			}
		}
		mTask.executeWithProgress("questions/answer", input, this,getString(R.string.sending_data));
	}
	
	/**
	 * The voice is always the app's record file path. isat is set only for at-comments, and
	 * atedcommentid only when the at kind is 3. Photo and invitee are added only when they are not
	 * null.
	 */
	private void submitComment(int voiceTime,boolean atComment,int atedCommentId,int atKind,String inviteeIds,String photo){
		ApiRequest<CommentsComment> mTask = new CommentSubmitTask(FashionEntertainmentGankActivity.this,this);
		CommentsComment.Input input = new CommentsComment.Input();
		input.setQuestionid(questionId);
		input.setVoice(AppConfig.getRecordFilePath(FashionEntertainmentGankActivity.this));
		input.setVoicetime(voiceTime);
		if(photo != null){
			input.setPhoto(photo);
		}
		if(atComment){
			input.setIsat(atKind);
			if(atKind == 3){
				input.setAtedcommentid(atedCommentId);
			}
		}
		if(inviteeIds != null){
			input.setInvitee(inviteeIds);
		}
		mTask.executeWithProgress("comments/comment", input, this, getString(R.string.sending_data));
	}
	
	@Override
	protected void onPlayQuestion() {
		super.onPlayQuestion();
		if(questionData != null){
			Intent intent = new Intent(this, GankQuickPlayActivity.class);
			intent.putExtra("question", question);
			intent.putExtra("questionid", questionId);
			intent.putExtra("isGankArea", isGankArea);
			putQuestionExtras(intent);
			startActivity(intent);
		}
	}
	
	
	@Override
	protected void putQuestionExtras(Intent intent) {
		if(questionData != null){
			intent.putExtra("nameleft", questionData.sentby.nickname);
			intent.putExtra("avatarleft", questionData.sentby.avatar);
			intent.putExtra("accountidleft", questionData.sentby.accountid);
			intent.putExtra("voiceleft", questionData.voice);
			intent.putExtra("fidleft", questionData.fid1);
			intent.putExtra("voicetimeleft", questionData.voicetime);
			intent.putExtra("photoleft", questionData.photo);
			intent.putExtra("nameright", questionData.opponent.nickname);
			intent.putExtra("avatarright", questionData.opponent.avatar);
			intent.putExtra("accountidright", questionData.opponent.accountid);
			intent.putExtra("voiceright", questionData.opponentvoice);
			intent.putExtra("fidright", questionData.fid0);
			intent.putExtra("voicetimeright", questionData.opponentvoicetime);
			intent.putExtra("photoright", questionData.opponentphoto);
		}
		intent.putExtra("isfavorited", favorited);
		intent.putExtra("isGankArea", isGankArea);
	}
	
	@Override
	protected void setupHeader() {
		// After the base header is built, the decibel count and time icon are shown and the date
		// is hidden.
		super.setupHeader();
		headerView.findViewById(R.id.item_decibel_num).setVisibility(View.VISIBLE);
		headerView.findViewById(R.id.tg_icon_time).setVisibility(View.VISIBLE);
		headerView.findViewById(R.id.item_date).setVisibility(View.GONE);
	}
	
	/**
	 * Converts an answer result into a comment-list entry and inserts it at the top. Only the
	 * listed fields are copied, and any other field keeps what the no-argument constructor gives
	 * it.
	 */
	public void addAnswerAsComment(QuestionsAnswer.QuestionsAnswerDataComments data){
		CommentsGetcommentlist.CommentsGetcommentlistDataComments couchData = new CommentsGetcommentlist.CommentsGetcommentlistDataComments();
		couchData.setAtedaccountid(data.getAtedaccountid());
		couchData.setAtedcommentid(data.getAtedcommentid());
		couchData.setAtedfloor(data.getAtedfloor());
		couchData.setComment(data.getComment());
		couchData.setCreated(data.getCreated());
		couchData.setFid(data.getFid());
		couchData.setFloor(data.getFloor());
		couchData.setId_(data.getId_());
		couchData.setIsat(data.getIsat());
		couchData.setAtedman(data.getAtedman());
		couchData.setIsfriend(data.getIsfriend());
		couchData.setPhoto(data.getPhoto());
		couchData.setPointsgiven(data.getPointsgiven());
		couchData.setQuestionid(data.getQuestionid());
		couchData.setSentby(data.getSentby());
		couchData.setTag(data.getTag());
		couchData.setVoice(data.getVoice());
		couchData.setVoicetime(data.getVoicetime());
		insertComment(0, couchData);
		// A count of one after the insert means the list was empty before, so the list view is
		// told to leave its empty state.
		if (commentAdapter.getCount() == 1) {
			listView.notifyDataChangedWithEmpty();
		}
	}
	
	private void showMyPoints(int pointsgiven) {
		String mData = getString(R.string.my_pointsgiven, pointsgiven + "");
		SpannableStringBuilder spBuilder = new SpannableStringBuilder(mData);
		// The red span starts at index 3 and covers the digits. For example, 250 colours indexes 3
		// to 5.
		spBuilder.setSpan(new ForegroundColorSpan(Color.RED), 3, 3 + String.valueOf(pointsgiven).length(),
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		TextView tvPoints = (TextView) headerView.findViewById(R.id.tg_my_points_tv);
		tvPoints.setText(spBuilder);
		tvPoints.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("mid", questionId);
		outState.putString("question", question);
		outState.putInt("favorited", favorited);
		outState.putBoolean("isGankArea", isGankArea);
		outState.putInt("questionStatus", questionStatus);
		outState.putInt("duration", duration);
		outState.putString("invitee", invitee);
		outState.putString("photoUrl", photoUrl);
		outState.putString("voice", voice);
		outState.putInt("answer", answer);
		outState.putInt("atAnswer", atAnswer);
		outState.putInt("commentedid", commentedId);
		outState.putInt("attype", atType);
		outState.putInt("points", supportPoints);
		outState.putBoolean("isNoSpeek", isNoSpeek);
		
	}

	@Override
	protected void restoreInstanceState(Bundle savedInstanceState) {
		super.restoreInstanceState(savedInstanceState);
		// The bundle is null on a fresh start. Missing int keys fall back to 0, and missing
		// booleans to false.
		if(savedInstanceState != null){
			questionId = savedInstanceState.getInt("mid", 0);
			question = savedInstanceState.getString("question");
			favorited = savedInstanceState.getInt("favorited", 0);
			isGankArea = savedInstanceState.getBoolean("isGankArea");
			questionStatus = savedInstanceState.getInt("questionStatus", 0);
			duration = savedInstanceState.getInt("duration", 0);
			answer = savedInstanceState.getInt("answer", 0);
			atAnswer = savedInstanceState.getInt("atAnswer", 0);
			commentedId = savedInstanceState.getInt("commentedid", 0);
			atType = savedInstanceState.getInt("attype", 0);
			invitee = savedInstanceState.getString("invitee");
			photoUrl = savedInstanceState.getString("photoUrl");
			voice = savedInstanceState.getString("voice");
			isNoSpeek = savedInstanceState.getBoolean("isNoSpeek");
			supportPoints = savedInstanceState.getInt("points", 0);
		}
	}
}
