/*
 * Links or unlinks the signed-in user's account with four third-party platforms, one checkbox
 * each, tagged with a platform key. Checking a box starts ThirdLoginActivity for that key;
 * unchecking re-checks it and asks for confirmation first. The login activity's result sets the
 * tapped box and the matching flag in the shared UserProfile bindings, and currentCheck, set on
 * every click, tells onActivityResult which box that is. When the screen finishes, the outcome and
 * platform of the last bind attempt go back to the caller.
 */
package com.zenvivel.venus.ui.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsersTunbind;
import com.zenvivel.venus.ui.login.ThirdLoginActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

public class SettingsSyncActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Profile object from the application; the binding flags written here change that object, not
	 * a copy made by this class.
	 */
	UserProfile userInfo = VenusApplication.getInstance().getUserInfo();

	CheckBox sinaCheck;

	CheckBox qqWeiboCheck;

	CheckBox qqCheck;

	CheckBox renrenCheck;

	/**
	 * Set in onClick before binding starts; onActivityResult reads it to pick the box and flag to
	 * update.
	 */
	CheckBox currentCheck;

	protected Dialog dialog;

	/**
	 * Outcome and platform key of the most recent bind attempt; stays false and empty if no
	 * attempt finished.
	 */
	private boolean bound = false;
	private String platform = "";

	@Override
	protected void onInitContent() {
		super.onInitContent();
		findViews();
	}

	private void findViews() {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		// A BitmapDrawable with no bitmap draws nothing, so the action bar shows no icon beside
		// the title.
		final BitmapDrawable background = new BitmapDrawable();
		actionBar.setIcon(background);
		actionBar.setTitle("同步设置");
		sinaCheck = (CheckBox) findViewById(R.id.toggle_sina);
		sinaCheck.setOnClickListener(this);
		// The tag is the platform key sent as "openName" in startBinding and matched against the
		// "platform" extra the login screen returns.
		sinaCheck.setTag("WEIBO");

		qqWeiboCheck = (CheckBox) findViewById(R.id.toggle_qq_weibo);
		qqWeiboCheck.setOnClickListener(this);
		qqWeiboCheck.setTag("T_QQ");

		qqCheck = (CheckBox) findViewById(R.id.toggle_qq_no);
		qqCheck.setOnClickListener(this);
		qqCheck.setTag("QQ");

		renrenCheck = (CheckBox) findViewById(R.id.toggle_rr);
		renrenCheck.setOnClickListener(this);
		renrenCheck.setTag("RENREN");

		// Initial box states come from the stored binding flags, not from the server.
		sinaCheck.setChecked(userInfo.platformBindings.weiboBound);
		qqWeiboCheck.setChecked(userInfo.platformBindings.tQqBound);
		qqCheck.setChecked(userInfo.platformBindings.qqBound);
		renrenCheck.setChecked(userInfo.platformBindings.renrenBound);
	}
	
	@Override
	protected void onFinishActivity() {
		final Intent intent = new Intent();
		// Caller gets 1 only if the last attempt succeeded, plus its platform key.
		intent.putExtra("return", bound ? 1 : 0);
		intent.putExtra("platform", platform);
		setResult(RESULT_OK, intent);
		super.onFinishActivity();
	}

	private void startBinding(CheckBox checkbox) {
		final Intent intent = new Intent();
		// Status 1 and the box's tag go to the login screen; the request code 0 is not checked
		// when the result arrives.
		intent.putExtra("status", 1);
		intent.putExtra("openName", (String) checkbox.getTag());
		intent.setClass(this, ThirdLoginActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No result data counts as failure: the box is unchecked and its flag cleared, with no
		// toast and bound/platform unchanged.
		if (data == null) {
			currentCheck.setChecked(false);
			if (currentCheck.getId() == R.id.toggle_sina)
				userInfo.platformBindings.weiboBound = false;
			else if (currentCheck.getId() == R.id.toggle_qq_weibo)
				userInfo.platformBindings.tQqBound = false;
			else if (currentCheck.getId() == R.id.toggle_qq_no)
				userInfo.platformBindings.qqBound = false;
			else if (currentCheck.getId() == R.id.toggle_rr)
				userInfo.platformBindings.renrenBound = false;
			return;
		}

		// "return" defaults to 0, so a result without it is treated as a failed bind.
		final int ok = data.getIntExtra("return", 0);
		final String p = data.getStringExtra("platform");

		String msg = "";
		// Only RESULT_OK with return 1 counts as success; for example, RESULT_OK with return 0, or
		// any other result code, takes a failure branch that unchecks the box.
		if (resultCode == RESULT_OK) {
			if (ok == 1) {
				if (p.equals("T_QQ"))
					msg = "绑定腾讯微博成功";
				else if (p.equals("WEIBO"))
					msg = "绑定新浪微博成功";
				else if (p.equals("QQ"))
					msg = "绑定QQ空间成功";
				else if (p.equals("RENREN"))
					msg = "绑定人人网成功";
				// Recorded so onFinishActivity can report it.
				bound = true;
				platform = p;
				CommonUtils.showToast(this, msg);
				currentCheck.setChecked(true);
				// The flag is chosen by the box id, not by the returned platform key.
				if (currentCheck.getId() == R.id.toggle_sina)
					userInfo.platformBindings.weiboBound = true;
				else if (currentCheck.getId() == R.id.toggle_qq_weibo)
					userInfo.platformBindings.tQqBound = true;
				else if (currentCheck.getId() == R.id.toggle_qq_no)
					userInfo.platformBindings.qqBound = true;
				else if (currentCheck.getId() == R.id.toggle_rr)
					userInfo.platformBindings.renrenBound = true;
			} else {
				if (p.equals("T_QQ"))
					msg = "绑定腾讯微博失败";
				else if (p.equals("WEIBO"))
					msg = "绑定新浪微博失败";
				else if (p.equals("QQ"))
					msg = "绑定QQ开放平台失败";
				else if (p.equals("RENREN"))
					msg = "绑定人人网失败";
				bound = false;
				platform = p;
				CommonUtils.showToast(this, msg);
				currentCheck.setChecked(false);
				if (currentCheck.getId() == R.id.toggle_sina)
					userInfo.platformBindings.weiboBound = false;
				else if (currentCheck.getId() == R.id.toggle_qq_weibo)
					userInfo.platformBindings.tQqBound = false;
				else if (currentCheck.getId() == R.id.toggle_qq_no)
					userInfo.platformBindings.qqBound = false;
				else if (currentCheck.getId() == R.id.toggle_rr)
					userInfo.platformBindings.renrenBound = false;
			}
		} else {
			if (p.equals("T_QQ"))
				msg = "绑定腾讯微博失败";
			else if (p.equals("WEIBO"))
				msg = "绑定新浪微博失败";
			else if (p.equals("QQ"))
				msg = "绑定QQ开放平台失败";
			else if (p.equals("RENREN"))
				msg = "绑定人人网失败";
			bound = false;
			platform = p;
			CommonUtils.showToast(this, msg);
			currentCheck.setChecked(false);
			if (currentCheck.getId() == R.id.toggle_sina)
				userInfo.platformBindings.weiboBound = false;
			else if (currentCheck.getId() == R.id.toggle_qq_weibo)
				userInfo.platformBindings.tQqBound = false;
			else if (currentCheck.getId() == R.id.toggle_qq_no)
				userInfo.platformBindings.qqBound = false;
			else if (currentCheck.getId() == R.id.toggle_rr)
				userInfo.platformBindings.renrenBound = false;
		}
	}

	/**
	 * Sends an unbind request to "users/tunbind" with the key for the given box's id, showing a
	 * progress message; UnbindCallback handles the response.
	 */
	void bindThirdParty(CheckBox unbindCheckbox) {
		final ApiAsyncTask<UsersTunbind> apiAsyncTask = new UnbindCallback(
				this, this);
		UsersTunbind.Input input = new UsersTunbind.Input();

		if (unbindCheckbox.getId() == R.id.toggle_sina)
			input.setPlatform("WEIBO");
		else if (unbindCheckbox.getId() == R.id.toggle_qq_weibo)
			input.setPlatform("T_QQ");
		else if (unbindCheckbox.getId() == R.id.toggle_qq_no)
			input.setPlatform("QQ");
		else if (unbindCheckbox.getId() == R.id.toggle_rr)
			input.setPlatform("RENREN");
		apiAsyncTask.sendWithActivity("users/tunbind", input, this, "正在解绑定...");
	}

	private void confirmUnbind(CheckBox checkbox) {
		final PopupConfig pc = new PopupConfig();
		pc.setNegativeText("解除第三方绑定？");
		// The click has already unchecked the box, so it is checked again and stays that way while
		// the dialog is open; both dialog listeners get the box.
		checkbox.setChecked(true);
		pc.setPositiveListener(new SyncToggleClickListener(this, checkbox));
		pc.setNegativeListener(new CheckOnClickListener(this, checkbox));
		dialog = createDialog(pc);
		// Skips showing if creation gave null or the dialog is already visible.
		if (dialog != null && !dialog.isShowing())
			dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onClick(View v) {
		// By the time onClick runs the box has toggled, so checked means the user wants to bind
		// and unchecked means unbind.
		final CheckBox checkbox = (CheckBox) v;
		currentCheck = checkbox;
		if (checkbox.isChecked())
			startBinding(checkbox);
		else
			confirmUnbind(checkbox);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_OK with no extras before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
		}
		return super.onKeyDown(keyCode, event);
	}
}
