/*
 * A login screen that fills in the saved account and password and routes each button click to one
 * action. The action is an email/password login, a password reset typed in a dialog, clearing the
 * username, or opening ThirdLoginActivity with a platform code. Login and reset are sent through
 * ApiRequest subclasses built with this activity, posting to "users/login" or "users/findpassword"
 * with a progress message. findPasswordInput is created only when the reset dialog opens, so
 * sendPasswordReset depends on that dialog having been shown first.
 */
package com.zenvivel.venus.ui.login;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvivel.venus.AppInfo;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsersFindpassword;
import com.zenvivel.venus.model.UsersLogin;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.ViewUtils;

public class GankLoginActivity extends BaseLoginActivity implements View.OnClickListener {

	private Button loginButton;

	EditText usernameInput;
	EditText passwordInput;
	/**
	 * Null until the reset dialog is first opened; a new field replaces it on each opening.
	 */
	EditText findPasswordInput;

	private Handler handler = new Handler();

	@Override
	protected void initViews() {
		super.initViews();

		setupTitleBar();

		loginButton = (Button) findViewById(R.id.button_login);
		loginButton.setOnClickListener(this);

		usernameInput = (EditText) findViewById(R.id.username);
		passwordInput = (EditText) findViewById(R.id.password);

		findViewById(R.id.button_findpassword).setOnClickListener(this);
		findViewById(R.id.btn_delete_name).setOnClickListener(this);
		findViewById(R.id.register).setOnClickListener(this);
		findViewById(R.id.login_sina).setOnClickListener(this);
		findViewById(R.id.login_qq_weibo).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_rr).setOnClickListener(this);
		findViewById(R.id.login_360).setOnClickListener(this);

		usernameInput.setText(getLoginAccount());
		passwordInput.setText(getLoginPassword());
		// GankLoginDelayedRunnable runs half a second after the views are set up.
		handler.postDelayed(new GankLoginDelayedRunnable(this), 500);

	}

	private void setupTitleBar() {
		getTitleBar().setup();
		getTitleBar().setTitle("登录");
	}

	/**
	 * Sends the dialog field's text as the email with no format check, unlike the login path.
	 */
	final void sendPasswordReset() {
		ApiRequest<UsersFindpassword> apiRequest = new FindPasswordRequest(
				this, this);
		UsersFindpassword.Input input = new UsersFindpassword.Input();
		input.setEmail(findPasswordInput.getText().toString());
		apiRequest.execute("users/findpassword", input, this,"发送中...");
	}

	/**
	 * Checks run in order, the trimmed name as email and then the password; the first failure
	 * shows a centered long toast and sends nothing.
	 */
	private void attemptLogin(String userName,String password){
		ApiRequest<UsersLogin> loginRequest = new LoginRequest(this, this);
		if (!ViewUtils.isEmail(userName.trim())) {
			Toast toast = Toast.makeText(getApplicationContext(), "帐号格式不是email格式!", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (!ViewUtils.isValidPassword(password)) {
			Toast toast = Toast.makeText(getApplicationContext(), "密码格式不对!", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			AppInfo appInfo = getApp().getAppInfo();
			UsersLogin.Input input = new UsersLogin.Input();
			// appId and channelId are parsed as int, so a non-numeric value throws
			// NumberFormatException here.
			input.setAppid(Integer.parseInt(appInfo.appId));
			input.setChannelid(Integer.parseInt(appInfo.channelId));
			input.setEquipmentid(appInfo.equipmentId);
			input.setApplicationversion(appInfo.appVersion);
			input.setSystemversion(appInfo.systemVersion);
			input.setCellbrand(appInfo.cellBrand);
			input.setCellmodel(appInfo.cellModel);
			input.setMac(appInfo.mac);
			// The name is sent trimmed while the password is sent exactly as typed.
			input.setName(userName.trim());
			input.setPassword(password);

			loginRequest.execute("users/login", input, this,"登录中...");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_login) {
			// 隐藏键盘
			View view = getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}

			String username = usernameInput.getText().toString();
			String password = passwordInput.getText().toString();
			attemptLogin(username,password);
		} else if (v.getId() == R.id.btn_delete_name) {
			// Looks the username field up again by id, the same view held in usernameInput.
			EditText editText = (EditText) findViewById(R.id.username);
			editText.setText("");
		} else if (v.getId() == R.id.button_findpassword) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("忘记密码？");
			builder.setMessage("请填写注册帐号邮箱找回密码");

			// The dialog field is prefilled with the saved account so the user can usually just
			// press send.
			findPasswordInput = new EditText(this);
			findPasswordInput.setText(getLoginAccount());

			builder.setView(findPasswordInput);
			builder.setPositiveButton("发送", new FindPasswordSendListener(this));
			builder.setNegativeButton("取消", new FindPasswordCancelListener(this));

			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		} else if (v.getId() == R.id.login_sina || v.getId() == R.id.login_qq_weibo || v.getId() == R.id.login_qq
				|| v.getId() == R.id.login_rr || v.getId() == R.id.login_360) {
			// Maps the pressed button to a platform code, passed as "openName" together with
			// "status" 0.
			String platform = "";
			if (v.getId() == R.id.login_sina) {
				platform = "WEIBO";
			} else if (v.getId() == R.id.login_qq_weibo) {
				platform = "T_QQ";
			} else if (v.getId() == R.id.login_qq) {
				platform = "QQ";
			} else if (v.getId() == R.id.login_rr) {
				platform = "RENREN";
			} else if (v.getId() == R.id.login_360) {
				platform = "S360";
			}

			Intent intent = new Intent();
			intent.putExtra("status", 0);
			intent.putExtra("openName", platform);
			intent.setClass(this, ThirdLoginActivity.class);
			startActivity(intent);

		}
	}

}
