/*
 * Builds the recording screen entirely in code on top of BaseRecordActivity and updates its
 * buttons as recording progresses. initContent puts a mic image at the bottom centre of the root,
 * then a panel aligned to that image's bottom. It fills the panel, top to bottom, with a title
 * bar, a white middle strip holding the portrait, post and record buttons, a notice strip and a
 * footer bar, then slides the mic up. Views refer to each other through R.id values, so each BELOW
 * or ALIGN rule only resolves against a sibling in the same RelativeLayout. onRecordStateChanged
 * swaps the record and post images and stops the recorder on the maximum-time event, and addInvite
 * later hangs an invite row inside the notice strip.
 */
package com.zenvivel.venus.ui.gank;

import static android.widget.RelativeLayout.ALIGN_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_RIGHT;
import static android.widget.RelativeLayout.ALIGN_TOP;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.CENTER_HORIZONTAL;
import static android.widget.RelativeLayout.CENTER_IN_PARENT;
import static android.widget.RelativeLayout.CENTER_VERTICAL;
import static android.widget.RelativeLayout.RIGHT_OF;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zenvivel.audio.RecordCallback;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDImageView;

/**
 * 录音
 */

public class MicViewActivity extends BaseRecordActivity {

	/**
	 * Assigned in addNoticeArea; addInvite adds its row into this layout, so the notice strip must
	 * be built before any invite is added.
	 */
	private RelativeLayout noticeLayout;
	/**
	 * Kept as fields so onRecordStateChanged can swap their images later; both stay null until
	 * addMiddleArea has run.
	 */
	private ImageButton postButton;
	private ImageButton isayButton;
	private ImageView speekView;

	@Override
	protected void initContent(RelativeLayout rootView) {
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(params);
		// The mic is added before the panel, so the panel is drawn over it wherever they overlap.
		ImageView mic = addMicIcon(rootView);
		RelativeLayout layout = new RelativeLayout(this);
		LayoutParams panelParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The mic sits at the parent's bottom, so aligning the panel's bottom to the mic keeps the
		// whole panel anchored to the bottom of the root.
		panelParams.addRule(ALIGN_BOTTOM, R.id.mic);
		layout.setLayoutParams(panelParams);
		rootView.addView(layout);
		// The sections stack through their own rules: the middle strip is BELOW mic_top, the
		// notice strip is BELOW mic_middle, and the footer is BELOW mic_notice.
		addTopBar(layout);
		addMiddleArea(layout);
		addNoticeArea(layout);
		addSpeakBar(layout);

		// 麦克风图标上滑动画
		slideUp(mic);
	}

	/**
	 * 中间麦克风的图标
	 */
	private ImageView addMicIcon(RelativeLayout rootView) {
		ImageView mic = new ImageView(this);
		// This id is what the panel's ALIGN_BOTTOM rule in initContent refers to.
		mic.setId(R.id.mic);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_HORIZONTAL);
		params.addRule(ALIGN_PARENT_BOTTOM);
		mic.setLayoutParams(params);
		rootView.addView(mic);
		return mic;
	}

	private void addTopBar(RelativeLayout mainLayout) {
		// top bar
		ImageView topImage = new ImageView(this);
		// The close button, the title text and the middle strip all position themselves against
		// this id.
		topImage.setId(R.id.mic_top);
		topImage.setImageResource(R.drawable.pub_type_bg2);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		topImage.setLayoutParams(params);
		mainLayout.addView(topImage);

		ImageButton closeButton = new ImageButton(this);
		closeButton.setId(R.id.mic_close);
		closeButton.setOnClickListener(this);
		closeButton.setBackgroundColor(Color.TRANSPARENT);
		closeButton.setImageResource(R.drawable.mic_close);
		LayoutParams closeButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Together with the rule below, this pins the close button to the bottom-right corner of
		// the top image.
		closeButtonParams.addRule(ALIGN_RIGHT, R.id.mic_top);
		closeButtonParams.addRule(ALIGN_BOTTOM, R.id.mic_top);
		closeButton.setLayoutParams(closeButtonParams);
		mainLayout.addView(closeButton);

		// bar text
		TextView topText = new TextView(this);
		topText.setText(R.string.say_my_opinion);
		topText.setTextColor(Color.WHITE);
		// getDimension already returns pixels, so the unit is given as PX; the default SP unit
		// would scale the size a second time.
		topText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.post_item_text_size));
		LayoutParams topTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		topTextParams.addRule(CENTER_HORIZONTAL);
		topTextParams.topMargin = (int) getResources().getDimension(
				R.dimen.mic_top_text_margin_top);
		// Because of ALIGN_TOP, the top margin set above is measured from the top image's upper
		// edge, not from the panel's edge.
		topTextParams.addRule(ALIGN_TOP, R.id.mic_top);
		topText.setLayoutParams(topTextParams);
		mainLayout.addView(topText);
	}

	private void addMiddleArea(RelativeLayout mainLayout) {
		RelativeLayout midLayout = new RelativeLayout(this);
		// The strip is also stored in the inherited middleLayout field, in addition to being used
		// locally here.
		middleLayout = midLayout;
		// mid bar
		midLayout.setId(R.id.mic_middle);
		midLayout.setBackgroundColor(Color.WHITE);
		LayoutParams midLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		midLayoutParams.addRule(BELOW, R.id.mic_top);
		midLayout.setLayoutParams(midLayoutParams);

		// at area
		if (isAnswer) {
			RelativeLayout layout = new RelativeLayout(this);
			LayoutParams layoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = getResources().getDimensionPixelSize(
					R.dimen.post_decibel_middle_margin_top);
			layoutParams.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.post_decibel_middle_margin_top);
			layoutParams.bottomMargin = getResources().getDimensionPixelSize(
					R.dimen.mic_top_text_margin_top);
			layout.setLayoutParams(layoutParams);
			layout.setBackgroundResource(R.drawable.atbg);
			layout.setId(R.id.at_area);
			TextView tv = new TextView(this);
			tv.setTextColor(Color.BLACK);
			// atType 1 and 2 both use at_text_header, differing only in the left or right suffix
			// string. Any other value, including 0, uses at_text with the name and atCount turned
			// into a string, so an atCount of 3 is passed as "3".
			if (atType == 1) {
				tv.setText(getString(R.string.at_text_header, atName,
						getString(R.string.at_text_header_left)));
			} else if (atType == 2) {
				tv.setText(getString(R.string.at_text_header, atName,
						getString(R.string.at_text_header_right)));
			} else {
				tv.setText(getString(R.string.at_text, atName, "" + atCount));
			}
			layout.addView(tv);
			HDImageView avatar = new HDImageView(this);
			RelativeLayout.LayoutParams avatarParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			avatarParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			avatarParams.rightMargin = getResources().getDimensionPixelSize(
					R.dimen.list_item_margin_right);
			avatar.setLayoutParams(avatarParams);
			// When avatarUrl is null, the avatar view is still added but nothing is loaded into
			// it; only an error is logged.
			if (avatarUrl != null)
				imageLoader().loadImage(avatarUrl, avatar, 25, 25, R.drawable.head);
			else
				logError("mAtAvatar is null");
			layout.addView(avatar);
			midLayout.addView(layout);
		}

		// 中间头像
		HDImageView head = new HDImageView(this);
		head.setId(R.id.mic_portrait);
		RelativeLayout.LayoutParams headParams = new LayoutParams(
				(int) getResources().getDimension(R.dimen.icon_size),
				(int) getResources().getDimension(R.dimen.icon_size));
		headParams.addRule(ALIGN_PARENT_LEFT);
		headParams.addRule(CENTER_VERTICAL);
		// In answer mode, BELOW gives the portrait a top edge under the banner, so it is placed
		// beneath it rather than over it.
		if (isAnswer)
			headParams.addRule(BELOW, R.id.at_area);
		headParams.leftMargin = getResources().getDimensionPixelSize(
				R.dimen.mic_portrait_margin_left);
		head.setLayoutParams(headParams);
		imageLoader().loadImage(userInfo().avatar, head, -1, -1,
				R.drawable.head);
		midLayout.addView(head);

		// 发布按钮
		postButton = new ImageButton(this);
		postButton.setId(R.id.mic_post);
		postButton.setOnClickListener(this);
		postButton.setBackgroundColor(Color.TRANSPARENT);
		postButton.setImageResource(R.drawable.mic_post);
		LayoutParams postButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		postButtonParams.addRule(ALIGN_PARENT_RIGHT);
		postButtonParams.addRule(CENTER_VERTICAL);
		if (isAnswer)
			postButtonParams.addRule(BELOW, R.id.at_area);
		postButton.setLayoutParams(postButtonParams);
		midLayout.addView(postButton);

		// 录音中心按钮
		isayButton = new ImageButton(this);
		isayButton.setId(R.id.mic_isay);
		isayButton.setOnClickListener(this);
		isayButton.setBackgroundColor(Color.TRANSPARENT);
		// The record button starts with the same image that the RecordStart state restores.
		isayButton.setImageResource(R.drawable.com_support_nosay);
		LayoutParams isayButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		isayButtonParams.addRule(CENTER_IN_PARENT);
		if (isAnswer)
			isayButtonParams.addRule(BELOW, R.id.at_area);
		isayButton.setLayoutParams(isayButtonParams);
		midLayout.addView(isayButton);

		mainLayout.addView(midLayout);
	}

	private void addNoticeArea(RelativeLayout mainLayout) {
		// 说话言行注意区
		RelativeLayout noticeLayout = new RelativeLayout(this);
		this.noticeLayout = noticeLayout;
		noticeLayout.setId(R.id.mic_notice);
		LayoutParams noticeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		noticeLayoutParams.addRule(BELOW, R.id.mic_middle);
		noticeLayout.setLayoutParams(noticeLayoutParams);
		noticeLayout.setBackgroundColor(Color.WHITE);

		// 言行注意文字
		TextView noticeText = new TextView(this);
		noticeText.setId(R.id.mic_notice_tv);
		LayoutParams noticeTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		noticeTextParams.addRule(CENTER_HORIZONTAL);
		noticeText.setLayoutParams(noticeTextParams);
		// The size is already converted to whole pixels, so it is passed with the PX unit to avoid
		// further scaling.
		noticeText.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.mic_notice));
		noticeText.setTextColor(getResources().getColor(
				R.color.list_date_color));
		noticeText.setText(R.string.mic_notice_text);
		noticeLayout.addView(noticeText);

		mainLayout.addView(noticeLayout);
	}

	@Override
	protected void addInvite(String name, String userId) {
		// Each call overwrites inviteId and appends one more row, so only the most recent user id
		// is kept.
		inviteId = userId;
		// 邀请区域
		RelativeLayout inviteLayout = new RelativeLayout(this);
		inviteLayout.setId(R.id.invite_area);
		inviteLayout.setBackgroundResource(R.drawable.yq_line_txtbg);
		LayoutParams inviteParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// mic_notice_tv is a child of noticeLayout, which is why the row must go into that same
		// layout for this rule to resolve.
		inviteParams.addRule(BELOW, R.id.mic_notice_tv);
		inviteLayout.setLayoutParams(inviteParams);

		ImageView at = new ImageView(this);
		LayoutParams atParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		atParams.leftMargin = getResources().getDimensionPixelSize(
				R.dimen.list_item_extra_arrow_margin);
		atParams.addRule(CENTER_VERTICAL);
		at.setLayoutParams(atParams);
		at.setId(R.id.invite_at);
		at.setImageResource(R.drawable.yq_line_at);
		inviteLayout.addView(at);

		TextView tv = new TextView(this);
		LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		tvParams.addRule(RIGHT_OF, R.id.invite_at);
		tvParams.addRule(CENTER_VERTICAL);
		tv.setLayoutParams(tvParams);
		tv.setText(name);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimensionPixelSize(R.dimen.invite_friends));
		tv.setTextColor(Color.BLACK);
		inviteLayout.addView(tv);

		// 删除按钮
		ImageView deleteButton = new ImageView(this);
		deleteButton.setId(R.id.invite_del);
		// The listener is handed this activity and the row it belongs to, so a delete acts on that
		// specific row.
		deleteButton.setOnClickListener(new InviteDeleteListener(this,
				inviteLayout));
		deleteButton.setImageResource(R.drawable.btn_delete);
		LayoutParams delParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		delParams.rightMargin = getResources().getDimensionPixelSize(
				R.dimen.list_item_margin_right);
		delParams.addRule(ALIGN_PARENT_RIGHT);
		delParams.addRule(CENTER_VERTICAL);
		deleteButton.setLayoutParams(delParams);
		inviteLayout.addView(deleteButton);
		noticeLayout.addView(inviteLayout);
	}

	private void addSpeakBar(RelativeLayout mainLayout) {
		// 脚部bar
		RelativeLayout speakLayout = new RelativeLayout(this);
		speakLayout.setBackgroundResource(R.drawable.tabbar_bg);
		LayoutParams speakLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		speakLayoutParams.addRule(BELOW, R.id.mic_notice);

		speakLayout.setLayoutParams(speakLayoutParams);

		// 脚部图片
		speekView = new ImageView(this);
		speekView.setId(R.id.mic_speek);
		// Touches on the footer image are delivered to this activity as an OnTouchListener, not
		// through click handling.
		speekView.setOnTouchListener(this);

		LayoutParams speekViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		speekViewParams.addRule(CENTER_IN_PARENT);
		speekView.setLayoutParams(speekViewParams);

		speakLayout.addView(speekView);
		ImageButton picButton = new ImageButton(this);
		picButton.setId(R.id.mic_uppic);
		picButton.setOnClickListener(this);
		picButton.setBackgroundColor(Color.TRANSPARENT);
		picButton.setImageResource(R.drawable.mic_uppic);
		LayoutParams picButtonParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// The picture button sits at the right edge of the footer, while the touch image is
		// centred.
		picButtonParams.addRule(ALIGN_PARENT_RIGHT);
		picButton.setLayoutParams(picButtonParams);
		speakLayout.addView(picButton);

		mainLayout.addView(speakLayout);
	}

	// 麦克风图标上滑动画
	private void slideUp(ImageView mic) {
		// The mic moves by a fraction of its own height: from 0 down to -0.3. For a 200 px tall
		// image, it ends 60 px higher.
		TranslateAnimation anim = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
				-.3f);
		anim.setDuration(1000);
		// Without fillAfter, the image would jump back to its laid-out position once the
		// second-long animation ends.
		anim.setFillAfter(true);
		mic.startAnimation(anim);
	}

	@Override
	public void onRecordStateChanged(RecordState state, TimeoutType event) {
		switch (state) {
		// At the start of recording, both buttons are reset to their initial images.
		case RecordStart:
			isayButton.setImageResource(R.drawable.com_support_nosay);
			postButton.setImageResource(R.drawable.mic_post);
			break;
		case RecordTime:
			// A RecordTime state with a null event changes nothing.
			if (event != null) {
				switch (event) {
				case MIN_TIME:
					// Reaching the minimum time swaps in the bubble and post2 images.
					isayButton.setImageResource(R.drawable.mic_bubble_view);
					postButton.setImageResource(R.drawable.mic_post2);
					break;
				case MAX_TIME:
					logError("is max time");
					// Reaching the maximum time ends recording through the inherited recordHelper;
					// no images change here.
					recordHelper.stop();
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRecordCallback(RecordCallback recordCallback) {

	}

	@Override
	public void onRecordCallback(RecordCallback recordCallback, int time) {

	}
}
