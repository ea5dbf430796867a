/*
 * Registration screen that collects a mailbox, password and nickname and submits them, with device
 * details from the app session, to users/register through a RegisterCallback. The next action is a
 * runtime menu item. Choosing it checks the agreed flag, hides the keyboard and runs
 * submitRegister. submitRegister validates the fields in a fixed order and stops at the first
 * failure with a centered toast. Tapping the agreement button opens the user agreement in
 * WebViewActivity.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.model.UsersRegister;
import com.zenvivel.venus.model.UsersRegister;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

public class RegisterV2Activity extends BaseLoginActivity implements
		View.OnClickListener {
	private EditText mailboxEdit;
	private EditText nicknameEdit;
	EditText passwordEdit;
	private CheckBox agreementBox;
	MenuItem nextMenuItem;
	/**
	 * Read before submitting from the menu. It starts true to match the checkbox, which initViews
	 * checks.
	 */
	boolean agreed = true;

	@Override
	protected void initViews() {
		super.initViews();
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);

		// An empty BitmapDrawable replaces the action bar icon, so the title stands alone beside
		// the up arrow.
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle("注册");

		mailboxEdit = (EditText) this
				.findViewById(R.id.register_mailbox_edit);
		passwordEdit = (EditText) this
				.findViewById(R.id.register_password_edit);
		nicknameEdit = (EditText) this
				.findViewById(R.id.register_nickname_edit);

		findViewById(R.id.register_agreement_button).setOnClickListener(this);

		agreementBox = (CheckBox) findViewById(R.id.register_checkbox);
		agreementBox.setChecked(true);
		agreementBox.setOnCheckedChangeListener(new AgreementCheckListener(
				this));
		// Forces the soft keyboard open as soon as the screen is built. hideKeyboard and onLeave
		// close it again.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item is added at runtime with id next_btn, which onOptionsItemSelected matches. It
		// always shows in the action bar.
		nextMenuItem = menu.add(Menu.NONE, R.id.next_btn, Menu.NONE, "下一步");
		MenuItemCompat.setShowAsAction(nextMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The base class handles the item first. This method then returns true for every item,
		// handled or not.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.next_btn:
			
			if (!agreed) {
				CommonUtils.showToast(this, "请勾选《抬杠用户协议》");
				break;
			}
			// Hides the keyboard for whichever view has focus, then again through hideKeyboard
			// using the mailbox field's window token.
			View v = getCurrentFocus();
			if (v != null) {
				InputMethodManager m = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				m.hideSoftInputFromWindow(v.getWindowToken(), 2);
			}
			hideKeyboard();
			this.submitRegister();
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {	
		// Same keyboard hiding and submit as the menu path; this branch does not read agreed.
		case R.id.next_btn:
			View focus = getCurrentFocus();
			if (focus != null) {
				InputMethodManager m = (InputMethodManager) focus.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				m.hideSoftInputFromWindow(focus.getWindowToken(), 2);
			}
			hideKeyboard();
			this.submitRegister();
			break;
			
		case R.id.register_agreement_button:
			Intent intent = new Intent();
			// The agreement page opens in WebViewActivity, which receives the url and title
			// extras.
			intent.putExtra("url", "http://www.service.example/user_agreement.php");
			intent.putExtra("title", "抬杠用户协议");
			intent.setClass(this, WebViewActivity.class);
			this.startActivity(intent);
			break;
		}

	}

	/**
	 * Checks run in this order: mailbox present, mailbox format (trimmed), password present,
	 * password format, nickname present, nickname format (trimmed). Only the first failure shows a
	 * toast, and nothing is sent. For example, an empty mailbox together with an empty password
	 * reports only the mailbox.
	 */
	private void submitRegister() {

		ApiAsyncTask<UsersRegister> callback = new RegisterCallback(this, this);

		String nickname = nicknameEdit.getText().toString();
		String mailbox = mailboxEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		Toast toast = null;

		if (mailbox.length() <= 0) {
			toast = Toast
					.makeText(getApplicationContext(), "您还没有输入邮箱帐号",
							Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else if (!CommonUtils.isEmail(mailbox.trim())) {
			toast = Toast.makeText(getApplicationContext(), "您输入的邮箱格式不对",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else if (password.length() <= 0) {
			toast = Toast
					.makeText(getApplicationContext(), "您还没有输入密码",
							Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else if (!CommonUtils.isValidPassword(password)) {
			toast = Toast.makeText(getApplicationContext(), "您输入的密码格式不对",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else if (nickname.length() <= 0) {
			toast = Toast
					.makeText(getApplicationContext(), "您还没有输入昵称",
							Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else if (!CommonUtils.isValidUsername(nickname.trim())) {
			toast = Toast
					.makeText(getApplicationContext(), "昵称格式输入错误",
							Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else {

			AppSession appSession = getAppState().getSession();
			UsersRegister.Input param = new UsersRegister.Input();
			// platform and channelId are strings parsed as ints, so a non-numeric value throws
			// NumberFormatException before any request is sent.
			param.setAppid(Integer.parseInt(appSession.platform));
			param.setChannelid(Integer.parseInt(appSession.channelId));
			param.setEquipmentid(appSession.deviceId);
			param.setApplicationversion(appSession.versionName);
			param.setSystemversion(appSession.osVersion);
			param.setCellbrand(appSession.brand);
			param.setCellmodel(appSession.model);
			param.setMac(appSession.macAddress);
			// deviceId fills both the equipment id and the device token.
			param.setDevice_token(appSession.deviceId);

			param.setNickname(nickname);
			// The mailbox is sent trimmed as the account name; the password and nickname are sent
			// exactly as typed.
			param.setName(mailbox.trim());
			param.setPassword(password);

			callback.sendWithActivity("users/register", param, this, "正在注册...");
		}
	}

	@Override
	protected void onLeave() {
		// Closes the keyboard before the base class's leave handling runs.
		hideKeyboard();
		super.onLeave();
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// All views in this window share the mailbox field's window token, so passing it closes
		// the keyboard whichever field is focused.
		imm.hideSoftInputFromWindow(this.mailboxEdit.getWindowToken(), 0);
	}
}
