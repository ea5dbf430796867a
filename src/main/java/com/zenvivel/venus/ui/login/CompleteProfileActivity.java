/*
 * Collects a new user's gender, optional avatar or background and optional invitation code, and
 * posts them to "users/fillprofile". initViews wires the head view, the two gender rows and the
 * ensure button to onClick, and registers a HeadPhotoCallback for photo selection results. onClick
 * keeps gender in step with whichever row is selected. The ensure button leads to submitProfile,
 * which builds a UsersFillprofile.Input from the fields and sends it through ProfileSaveCallback.
 * The back key is intercepted to show a confirm dialog instead of leaving.
 */
package com.zenvivel.venus.ui.login;

import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsersFillprofile;
import com.zenvivel.venus.model.UsersFillprofile;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 完善用户信息.
 */
public class CompleteProfileActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Sent as the avatar only when non-null and non-empty; it has package visibility, and this
	 * class never assigns it beyond null.
	 */
	String avatar = null;
	private String bgPhoto = null;
	protected Dialog confirmDialog;
	private LinearLayout manRadio;
	private String nickname;
	/**
	 * -1 means no preset background. When it is set it wins over bgPhoto, so at most one of the
	 * two is sent.
	 */
	private int backgroundId = -1;
	/**
	 * 1 for the man row and 0 for the woman row; the default 1 matches manRadio being preselected
	 * in initViews.
	 */
	private int gender = 1;
	private LinearLayout womanRadio;
	private EditText invitationCodeEdit;

	@Override
	protected void initViews() {
		super.initViews();
		// A missing extra becomes an empty string, so nickname is never null afterwards.
		nickname = getIntent().getStringExtra("extra_nickname");
		if (nickname == null)
			nickname = "";
		getTitleBar().setTitle("身份信息");
		getTitleBar().setBackVisible(true);
		findViewById(R.id.complete_profile_user_head_view).setOnClickListener(this);
		SpannableStringBuilder vipSp = new SpannableStringBuilder("上传真人头像,可获得7天钻石VIP特权");
		// The span runs from character 11 of the literal to its end and colors the trailing VIP
		// phrase; editing the text means moving that offset too.
		vipSp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.channel_my_fmnumber)), 11, vipSp.length(),
			Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		((TextView) findViewById(R.id.complete_vip_view)).setText(vipSp);
		invitationCodeEdit = (EditText) findViewById(R.id.invitation_code_edit);
		manRadio = (LinearLayout) findViewById(R.id.complete_profile_man_radio);
		manRadio.setSelected(true);
		womanRadio = (LinearLayout) findViewById(R.id.complete_profile_woman_radio);
		((Button) findViewById(R.id.ensure_btn)).setOnClickListener(this);
		manRadio.setOnClickListener(this);
		womanRadio.setOnClickListener(this);
		setPhotoCallback(new HeadPhotoCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.complete_profile_user_head_view:
			selectPhoto(3, 2, 1);
			break;
		// Each gender case sets the field and flips both rows, so exactly one row shows as
		// selected and it always agrees with gender.
		case R.id.complete_profile_man_radio:
			gender = 1;
			manRadio.setSelected(true);
			womanRadio.setSelected(false);
			break;
		case R.id.complete_profile_woman_radio:
			gender = 0;
			manRadio.setSelected(false);
			womanRadio.setSelected(true);
			break;
		case R.id.ensure_btn:
			onEnsureClicked();
			break;
		default:
			break;
		}
	}

	private void onEnsureClicked() {
		submitProfile();
	}

	private void submitProfile() {
		ApiAsyncTask<UsersFillprofile> callback = new ProfileSaveCallback(this, this);
		UsersFillprofile.Input input = new UsersFillprofile.Input();
		if (avatar != null && avatar.length() > 0) {
			input.setAvatar(avatar);
		}
		if (backgroundId != -1) {
			input.setBackgroundid(backgroundId);
		} else if (bgPhoto != null && bgPhoto.length() > 0) {
			input.setBgphoto(bgPhoto);
		}
		// Trimmed first, so a code made only of spaces is treated as absent and not sent.
		String invitationCode = invitationCodeEdit.getText().toString().trim();
		if (invitationCode.length() > 0) {
			input.setInvitecode(invitationCode);
		}
		// Gender is the only value sent unconditionally.
		input.setGender(gender);
		callback.sendWithActivity("users/fillprofile", input, this, "数据发送中……");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// true means handled. Back shows the logout confirmation instead of finishing, search is
		// swallowed, and other keys go to the superclass.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			PopupConfig config = new PopupConfig();
			config.setNegativeText(getString(R.string.logout));
			config.setPositiveListener(new ProfileCancelClickListener(this));
			confirmDialog = createDialog(config);
			// Guards against a null dialog and against showing the same dialog twice on repeated
			// presses.
			if (confirmDialog != null && !confirmDialog.isShowing()) {
				confirmDialog.show();
			}
			break;
		case KeyEvent.KEYCODE_SEARCH:
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
