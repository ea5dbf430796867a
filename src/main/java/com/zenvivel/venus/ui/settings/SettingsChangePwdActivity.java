package com.zenvivel.venus.ui.settings;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsersChangepassword;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Password change form. Every check runs locally, and a request is sent only after all of them
 * pass.
 */
public class SettingsChangePwdActivity extends BaseActivity implements
		View.OnClickListener {

	EditText oldPwdEdit;

	@Override
	protected void init() {
		super.init();
		findViews();
	}

	private void findViews() {
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle("修改密码");

		oldPwdEdit = (EditText) findViewById(R.id.editText_changepwd);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(0, R.id.home_bar_right, 0, "完成");
		android.support.v4.view.MenuItemCompat.setShowAsAction(item, 2);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.home_bar_right:
			View view = getCurrentFocus();
			// getCurrentFocus can return null, so the keyboard is hidden only when some view has
			// focus.
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) view.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			String mOldPassword = ((EditText) findViewById(R.id.editText_changepwd))
					.getText().toString().trim();
			String mNewPassword = ((EditText) findViewById(R.id.editText_newpwd))
					.getText().toString();
			String magainPassword = ((EditText) findViewById(R.id.editText_newpwdagain))
					.getText().toString();
			// Checks run in order: old empty, old invalid, new empty, new invalid, repeat
			// mismatch. The first failure shows a toast and stops.
			if (mOldPassword.equals("")) {
				CommonUtils.showToast(SettingsChangePwdActivity.this, "旧密码不能为空");
				return true;
			}
			if (!CommonUtils.isValidPassword(mOldPassword)) {
				CommonUtils.showToast(SettingsChangePwdActivity.this, "密码长度无效");
				return true;
			}
			if (mNewPassword.equals("")) {
				CommonUtils.showToast(SettingsChangePwdActivity.this, "新密码不能为空");
				return true;
			}
			if (!CommonUtils.isValidPassword(mNewPassword)) {
				CommonUtils.showToast(SettingsChangePwdActivity.this, "请输入6-16位的新密码");
				return true;
			}
			// Only the new password is compared with the repeat field. The repeat value is never
			// sent.
			if (!mNewPassword.equals(magainPassword)) {
				CommonUtils.showToast(SettingsChangePwdActivity.this,"两次输入的密码不一致,请重新输入");
				return true;
			}
			submitPasswordChange();
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Asks for the soft keyboard on the old-password field on every onStart.
		InputMethodManager imm = (InputMethodManager) oldPwdEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(oldPwdEdit, 0);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	private void submitPasswordChange() {
		ApiAsyncTask<UsersChangepassword> task = new ChangePwdCallback(
				SettingsChangePwdActivity.this, SettingsChangePwdActivity.this);
		String oldPassword = ((EditText) findViewById(R.id.editText_changepwd))
				.getText().toString();
		String newPassword = ((EditText) findViewById(R.id.editText_newpwd))
				.getText().toString();
		UsersChangepassword.Input input = new UsersChangepassword.Input();
		// Only the old and new passwords go into the request.
		input.setOldpassword(oldPassword);
		input.setNewpassword(newPassword);
		task.sendWithActivity("users/changepassword", input,
				SettingsChangePwdActivity.this, "正在修改密码...");
	}

}
