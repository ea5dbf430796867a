/*
 * Builds a share preview screen: the user's and the other person's avatars, an icon for the
 * platform extra, an editable text and a voice bubble that plays the supplied clip. The text is
 * either a template picked at random from the "userinfo" preferences with the question substituted
 * in, or the caller's own message when sharestatus is nonzero. The title bar gets the forward
 * title, and cancel and share buttons are built in code.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.UserTagType;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

	private String shareMessage;

	private HDPortrait usersAvatar;
	private HDPortrait otherAvatar;
	private ImageView platformIcon;

	private int questionType;
	private int voiceType;
	private int questionId;
	private int commentId;
	/**
	 * A nonzero value makes the caller's message replace the stored template.
	 */
	private int shareStatus = 0;

	private EditText shareText;

	private SharedPreferences prefs = null;

	@Override
	protected void onInit() {
		super.onInit();
		
		Intent intent = getIntent();

		String otherAvatarUrl = null;
		int voiceTime = -1;
		String question = null;
		String voicePath = null;
		// With no intent every value keeps its default: null strings, -1 for the ids and the voice
		// time.
		if (intent != null) {
			otherAvatarUrl = intent.getStringExtra("avatar");
			voiceTime = intent.getIntExtra("voicetime", -1);
			question = intent.getStringExtra("question");
			voicePath = intent.getStringExtra("voice");
			questionType = intent.getIntExtra("questiontype", -1);
			voiceType = intent.getIntExtra("voicetype", -1);
			questionId = intent.getIntExtra("questionid", -1);
			commentId = intent.getIntExtra("commentid", -1);
			shareStatus = intent.getIntExtra("sharestatus", 0);
			shareMessage = intent.getStringExtra("message");
		}

		// sharesize counts the stored templates under keys shareinfo0,
		// shareinfo1, and so on.
		prefs = this.getSharedPreferences("userinfo", MODE_PRIVATE);
		int size = prefs.getInt("sharesize", 0);
		// Math.random() is in [0,1), so i lies in 0..size-1; size 3 and 0.7 give 2.1, truncated to
		// 2, so "shareinfo2" is read. With size 0, i is 0 and an absent key yields null.
		int i = (int) (size * Math.random());
		String tmp = "shareinfo" + i;
		String shareinfo = null;
		shareinfo = prefs.getString(tmp, null);
		// String.replace swaps every literal "%s" for the question, not just the first.
		if (question != null && shareinfo != null) {
			shareinfo = shareinfo.replace("%s", question);
		}

		usersAvatar = (HDPortrait) findViewById(R.id.share_users_avatar);
		otherAvatar = (HDPortrait) findViewById(R.id.share_other_avatar);
		platformIcon = (ImageView) findViewById(R.id.share_img);

		usersAvatar.loadImage(getUserInfo().avatar, getImageContext());
		otherAvatar.loadImage(otherAvatarUrl, getImageContext());

		String production = intent.getStringExtra("platform");
		// The platform string is compared exactly; a value matching no branch leaves the icon's
		// background unchanged.
		if (production.equals("WEIBO")) {
			platformIcon.setBackgroundResource(R.drawable.share_sina_);
		} else if (production.equals("T_QQ")) {
			platformIcon.setBackgroundResource(R.drawable.share_qq);
		} else if (production.equals("QQ")) {
			platformIcon.setBackgroundResource(R.drawable.share_qqkj);
		} else if (production.equals("RENREN")) {
			platformIcon.setBackgroundResource(R.drawable.share_rr);
		}

		shareText = (EditText) findViewById(R.id.share_default_text);

		if (shareStatus != 0) {
			// Applies even when the message extra is null, which leaves the text empty.
			shareinfo = shareMessage;
		}

		TextView shareTextView = (TextView) findViewById(R.id.share_default_text);
		shareTextView.setText(shareinfo);
		// shareText and shareTextView are the same view. The cursor goes to the end of the text,
		// or to 0 when there is no text.
		shareText.setSelection(shareinfo == null ? 0 : shareinfo.length());

		TextView cancel = new TextView(this);
		cancel.setId(R.id.share_cancel);
		cancel.setBackgroundResource(R.drawable.action_bar_btnbg);
		cancel.setText(R.string.dialog_cancel);
		// getDimension returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a
		// second time.
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.action_bar_btn_text_size));
		cancel.setTextColor(Color.WHITE);
		cancel.setGravity(Gravity.CENTER);
		getTitleBar().setTitle(R.string.forward);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.uc_margin_left);
		cancel.setLayoutParams(layoutParams);

		TextView share = new TextView(this);
		share.setId(R.id.share);

		share.setBackgroundResource(R.drawable.action_bar_btnbg);
		share.setText(R.string.share);
		share.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.action_bar_btn_text_size));
		share.setTextColor(Color.WHITE);
		share.setGravity(Gravity.CENTER);

		HDBubbleView view = (HDBubbleView) findViewById(R.id.share_voice);
		// The bubble is styled with the voice length, given its minimum and maximum widths, then
		// told to play voicePath.
		view.applyStyle(UserTagType.Green, BubbleSide.LEFT, voiceTime, 0, Color.WHITE);
		view.onStateChanged(getResources().getDimensionPixelSize(R.dimen.bubbleview_width_min),
				getResources().getDimensionPixelSize(R.dimen.bubbleview_width_max), voiceTime);
		view.play(voicePath, true, -1);
	}

}
