/*
 * Runs the login screen: on view creation it wires the clear, login and forgot-password views,
 * fills account and password from the hosting BaseLoginActivity, and focuses the account field
 * with the keyboard after half a second. A login tap hides the keyboard, then checks the fields in
 * a fixed order, stopping at the first failure with a centered toast. If every check passes, it
 * sends "users/login" with device details from the loaded session. Editing the account clears the
 * password through ClearPasswordWatcher, and the options menu switches the API between internal
 * and external URLs. ssoLogin sends "users/ssologin" built from the token fields held here.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.StorageType;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.UsersLogin;
import com.zenvivel.venus.model.UsersSsologin;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;

/**
 * 登录页.
 */
public class LoginFragment extends BaseFragment implements OnClickListener {
	public static String FRAGMENT_TAG = "login_fragment";
	SharedPreferences userInfoPrefs;
	/**
	 * Package-private so ShowKeyboardRunnable can focus it.
	 */
	EditText mailboxEdit;
	/**
	 * Package-private so ClearPasswordWatcher can empty it.
	 */
	EditText passwordEdit;
	TextWatcher mailboxWatcher = new ClearPasswordWatcher(LoginFragment.this);
	private String accessToken;

	/* SSO */
	private String uid;
	/**
	 * Parsed with Long.parseLong in ssoLogin, so by then it must hold a decimal number.
	 */
	private String expireTime;

	private com.d.a.a.c.a_2 authHelper;
	com.d.a.a.b.h authListener = new WeiboUserInfoListener(LoginFragment.this);

	private com.tencent.tauth.d tencentApi;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.login, null);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TextView) findChildView(R.id.login_forget_pass_tv)).setOnClickListener(this);
		findChildView(R.id.login_mailbox_clear_button).setOnClickListener(this);
		findChildView(R.id.login_btn).setOnClickListener(this);

		mailboxEdit = (EditText) findChildView(R.id.login_mailbox_edit);
		mailboxEdit.setText(((BaseLoginActivity) getActivity()).getLoginAccount());
		// Puts the caret after the filled-in account.
		mailboxEdit.setSelection(mailboxEdit.getText().toString().length());
		// Attached after the account is filled, so that setText does not fire the watcher; the
		// password filled next is therefore kept.
		mailboxEdit.addTextChangedListener(mailboxWatcher);

		passwordEdit = (EditText) findChildView(R.id.login_password_edit);
		passwordEdit.setText(((BaseLoginActivity) getActivity()).getLoginPassword());

		userInfoPrefs = getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);

		// The Handler is created on the UI thread, so the runnable runs there 500 ms later.
		new Handler().postDelayed(new ShowKeyboardRunnable(LoginFragment.this), 500);

	}

	private void attemptLogin() {

		// getCurrentFocus is null when no view has focus; the keyboard is then left as it is.
		View view = getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		// The raw text is passed on; login trims only the account.
		String account = mailboxEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		login(account, password);

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 切换内网/外网接口
		SharedPreferences sp = PrefsUtil.getPrefs(getActivity(), "netmode");

		// The choice is saved as IS_INTERNAL in the "netmode" preferences, and the API URLs are
		// reset to match.
		switch (item.getItemId()) {
			case R.id.post_gank_success: {
				PrefsUtil.putBooleanPref(sp, "IS_INTERNAL", true);
				AppConfig.resetUrls(StorageType.INTERNAL);
				CommonUtils.showToast(getActivity(), "内网设置成功");
				break;
			}

			case R.id.post_gank_share_bar: {
				PrefsUtil.putBooleanPref(sp, "IS_INTERNAL", false);
				AppConfig.resetUrls(StorageType.EXTERNAL);
				CommonUtils.showToast(getActivity(), "外网设置成功");
				break;
			}
		}
		// The session is cleared for every item, including ids not handled above, and the
		// selection is always reported as consumed.
		AppSession.instance.clearSession();
		return true;
	}

	private void login(String account, String password) {
		// Built before validation but sent only if every check below passes.
		ApiAsyncTask<UsersLogin> callback = new LoginCallback(LoginFragment.this, this);

		// Checks run in this order: account empty, account not an email, password empty, password
		// invalid; only the first failure is shown.
		if (account == null || account.length() <= 0) {
			Toast toast = Toast.makeText(getActivity(), "请输入登录帐号", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		if (!CommonUtils.isEmail(account.trim())) {
			Toast toast = Toast.makeText(getActivity(), "帐号格式不是email格式", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		if (password == null || password.length() <= 0) {
			Toast toast = Toast.makeText(getActivity(), "请输入登录密码", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		if (!CommonUtils.isValidPassword(password)) {
			Toast toast = Toast.makeText(getActivity(), "密码格式不对", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		AppSession session = getVenusApplication().loadPreferences();

		UsersLogin.Input input = new UsersLogin.Input();
		// platform and channelId are stored as strings and parsed here; a non-numeric value throws
		// NumberFormatException.
		input.setAppid(Integer.parseInt(session.platform));
		input.setChannelid(Integer.parseInt(session.channelId));
		input.setEquipmentid(session.deviceId);
		input.setApplicationversion(session.versionName);
		input.setSystemversion(session.osVersion);
		input.setCellbrand(session.brand);
		input.setCellmodel(session.model);
		input.setMac(session.macAddress);
		input.setName(account.trim());
		// The password is sent untrimmed, exactly as typed.
		input.setPassword(password);

		// The host must be a BaseActivity; this call also takes a progress message, which plain
		// send does not.
		callback.sendWithActivity("users/login", input, (BaseActivity) getActivity(), "登录中...");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each helper gets the result only once it exists, so results arrive safely before any SSO
		// flow has started.
		if (authHelper != null) {
			authHelper.a(requestCode, resultCode, data);
		}

		if (tencentApi != null) {
			tencentApi.a(requestCode, resultCode, data);
		}
	}

	void ssoLogin(String username, String platform) {
		ApiAsyncTask<UsersSsologin> callback = new SsoLoginCallback(LoginFragment.this, getActivity());

		AppSession session = getVenusApplication().loadPreferences();

		UsersSsologin.Input input = new UsersSsologin.Input();
		input.setAppid(Integer.parseInt(session.platform));
		input.setChannelid(Integer.parseInt(session.channelId));
		input.setEquipmentid(session.deviceId);
		input.setApplicationversion(session.versionName);
		input.setSystemversion(session.osVersion);
		input.setCellbrand(session.brand);
		input.setCellmodel(session.model);
		input.setMac(session.macAddress);

		input.setAccesstoken(accessToken);
		input.setPlatform(platform);
		input.setUid(uid);
		// Throws NumberFormatException when expireTime is null or not a number.
		input.setExpiretime(Long.parseLong(expireTime));
		input.setUsername(username);

		// Sent without an activity or progress message, unlike the password login.
		callback.send("users/ssologin", input);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_mailbox_clear_button:
				// This change fires the watcher, so the password field is cleared as well.
				mailboxEdit.setText("");
				break;

			case R.id.login_btn: {
				attemptLogin();
				break;
			}

			case R.id.login_forget_pass_tv: {
				startActivity(new Intent(getActivity(), ForgetPasswordActivity.class));
				break;
			}

		}
	}
}
