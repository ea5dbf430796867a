/*
 * Entry screen for choosing how to sign in: register, password login, or one of five third-party
 * providers. On first run it asks whether to create a desktop shortcut and records that it asked.
 * It also warns when no network is available and, in test mode, adds a label for toggling the user
 * mode. Sina and QQ start their SDK flows in place and get results through onActivityResult, while
 * the other three providers open ThirdLoginActivity with a provider name. loginWithSso sends the
 * token, uid and expiry held in fields, together with device data from AppSession, to
 * "users/ssologin".
 */
package com.zenvivel.venus.ui.login;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserModeManager;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsersSsologin;
import com.zenvivel.venus.model.UsersSsologin;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.tencent.tauth.Tencent;

/**
 * 操作引导页.
 */
public class LoginSelectModeActivity extends BaseLoginActivity implements View.OnClickListener {

	/**
	 * Holds the most recently created dialog; each new dialog replaces the reference, so only the
	 * latest one can be reached from here.
	 */
	protected Dialog confirmDialog;
	private View coverView;
	/**
	 * Created anew on each Sina click; while non-null it receives every activity result.
	 */
	private com.d.a.a.c.a_2 sinaAuthHelper;
	SharedPreferences prefs;
	int thirdPartyStatus;
	Intent thirdLoginIntent;
	/**
	 * accessToken, expireTime and uid are read by loginWithSso, and expireTime must hold a decimal
	 * long by then.
	 */
	String accessToken;
	String expireTime;
	String uid;
	Tencent tencent;
	private boolean handled = false;

	public static com.d.a.a.a_2 shareHandler;

	@Override
	protected void initViews() {
		super.initViews();
		getTitleBar().hide();
		((TextView) findViewById(R.id.login_register_button)).setOnClickListener(this);
		((TextView) findViewById(R.id.login_login_button)).setOnClickListener(this);
		coverView = findViewById(R.id.login_cover_view);
		coverView.setOnClickListener(this);
		prefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// A missing "islauncher" key counts as first run. It is written false right after the
		// dialog is shown, so the prompt appears once whether or not the user answers.
		if (prefs.getBoolean("islauncher", true)) {
			PopupConfig config = new PopupConfig();
			config.setNegativeText("是否创建桌面快捷图标？");
			config.setPositiveListener(new CancelDialogClickListener(this));
			config.setNegativeListener(new FirstStartClickListener(this));
			confirmDialog = createDialog(config);
			if (confirmDialog != null && !confirmDialog.isShowing()) {
				confirmDialog.show();
			}
			prefs.edit().putBoolean("islauncher", false).commit();
		}
		// 第三方登陆
		((ImageView) findViewById(R.id.login_qthird_sina_view)).setOnClickListener(this);
		((ImageView) findViewById(R.id.login_qthird_qq_view)).setOnClickListener(this);
		((ImageView) findViewById(R.id.login_qthird_renren_view)).setOnClickListener(this);
		((ImageView) findViewById(R.id.login_qthird_360_view)).setOnClickListener(this);
		((ImageView) findViewById(R.id.login_qthird_qqweibo_view)).setOnClickListener(this);
		// The label reads "测试人员" for user mode 2 and "开发人员" for any other value, and the mode is
		// stored as the label's tag.
		if (AppConfig.testMode) {
			TextView modeSwitch = new TextView(this);
			modeSwitch.setBackgroundColor(Color.BLACK);
			modeSwitch.setTextSize(20);
			modeSwitch.setTextColor(Color.WHITE);
			modeSwitch.setText("模式选择："
					+ ((UserModeManager.getInstance().getUserMode() == 2) ? "测试人员" : "开发人员"));
			modeSwitch.setTag(UserModeManager.getInstance().getUserMode());
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(CommonUtils.dpToPx(10, this), CommonUtils.dpToPx(10, this), 0, 0);
			((RelativeLayout) findViewById(R.id.login_main_layout)).addView(modeSwitch, lp);
			modeSwitch.setOnClickListener(new ModeToggleClickListener(this));
		}

		// Checked last, so with no network this dialog can open over the first-run shortcut prompt
		// and take over the confirmDialog reference.
		if (!CommonUtils.isNetworkAvailable(this)) {
			showNetworkErrorDialog();
		}
	}

	private void showNetworkErrorDialog() {
		PopupConfig config = new PopupConfig();
		config.setNegativeText("当前网络不可用，是否直接进入下载页面");
		config.setTitle("进入");
		config.setMessage("退出");
		config.setPositiveListener(new TopicsDownloadClickListener(this));
		config.setNegativeListener(new FinishClickListener(this));
		confirmDialog = createDialog(config);
		if (confirmDialog != null && !confirmDialog.isShowing()) {
			confirmDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.login_register_button:
			startActivity(new Intent(this, RegisterV2Activity.class));
			break;
		case R.id.login_login_button:
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.login_qthird_sina_view:
			sinaAuthHelper = new com.d.a.a.c.a_2(this, com.d.a.a.e.a("YOUR_WEIBO_APP_KEY",
					"http://api.app.example/callback/weibo"));
			sinaAuthHelper.a(new WeiboAuthListener(this));
			break;
		case R.id.login_qthird_qq_view:
			// A fresh Tencent instance is made per click. When tencent.a() is false it calls login
			// with scope "all" and QQLoginListener; otherwise it calls tencent.a(this).
			tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
			if (!tencent.a()) {
				tencent.login(this, "all", new QQLoginListener(this));
			} else {
				tencent.a(this);
			}
			break;
		case R.id.login_qthird_qqweibo_view:

			// The three remaining providers share one path: ThirdLoginActivity with status 0 and
			// openName set to "T_QQ", "RENREN" or "S360".
			thirdLoginIntent = new Intent(this, ThirdLoginActivity.class);
			thirdPartyStatus = 0;
			thirdLoginIntent.putExtra("status", thirdPartyStatus);
			thirdLoginIntent.putExtra("openName", "T_QQ");
			startActivity(thirdLoginIntent);
			break;
		case R.id.login_qthird_renren_view:

			thirdPartyStatus = 0;
			thirdLoginIntent = new Intent(this, ThirdLoginActivity.class);
			thirdLoginIntent.putExtra("status", thirdPartyStatus);
			thirdLoginIntent.putExtra("openName", "RENREN");
			startActivity(thirdLoginIntent);
			break;
		case R.id.login_qthird_360_view:

			thirdPartyStatus = 0;
			thirdLoginIntent = new Intent(this, ThirdLoginActivity.class);
			thirdLoginIntent.putExtra("status", thirdPartyStatus);
			thirdLoginIntent.putExtra("openName", "S360");
			startActivity(thirdLoginIntent);

			break;

		default:
			break;
		}
	}

	final void createDesktopShortcut() {
		// Guarded by its own "FIRST_START" flag, separate from "islauncher", so the shortcut
		// broadcast goes out at most once even if this is called again.
		if (prefs.getBoolean("FIRST_START", true)) {
			Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);

			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			String pkg = getPackageName();

			// The shortcut targets LogoActivity by package name plus a relative class path, so
			// this string must change together with that class's location.
			String cls = pkg + "." + "ui.login.LogoActivity";
			shortcutIntent.setComponent(new ComponentName(getPackageName(), cls));

			Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
			// "duplicate" set to false asks the launcher not to add a second icon with the same
			// name.
			intent.putExtra("duplicate", false);
			intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					Intent.ShortcutIconResource.fromContext(this, R.drawable.icon));

			sendBroadcast(intent);

			prefs.edit().putBoolean("FIRST_START", false).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each SDK object exists only after its button was clicked, so both forwards are
		// null-guarded.
		if (sinaAuthHelper != null) {
			sinaAuthHelper.a(requestCode, resultCode, data);
		}
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
		}
	}

	final boolean checkQqAuthorized() {
		// Must run only after the QQ click has created tencent, since tencent is dereferenced
		// directly. Shows a toast when the check fails.
		boolean result = tencent.a() && tencent.b() != null;
		if (!result) {
			Toast.makeText(this, "授权认证失败", Toast.LENGTH_SHORT).show();
		}
		return result;
	}

	final void loginWithSso(String userName, String paltFormName) {
		ApiAsyncTask<UsersSsologin> callback = new SsoLoginCallback2(this, this);
		AppSession session = getApp().getSession();
		UsersSsologin.Input input = new UsersSsologin.Input();
		// The "&#x27;" entity and any "@" are removed before CommonUtils.extractDigits and
		// parseInt. The entity removal is written back into the session, e.g. a platform of
		// "&#x27;5&#x27;" is stored as "5" for later readers.
		if (session.platform.contains("&#x27;")) {
			session.platform = session.platform.replace("&#x27;", "");
		}
		if (session.channelId.contains("&#x27;")) {
			session.channelId = session.channelId.replace("&#x27;", "");
		}
		input.setAppid(Integer.parseInt(CommonUtils.extractDigits(session.platform.contains("@") ? session.platform.replace("@", "")
				: session.platform)));
		input.setChannelid(Integer.parseInt(CommonUtils.extractDigits(session.channelId.contains("@") ? session.channelId.replace(
				"@", "") : session.channelId)));
		input.setEquipmentid(session.deviceId);
		input.setApplicationversion(session.versionName);
		input.setSystemversion(session.osVersion);
		input.setCellbrand(session.brand);
		input.setCellmodel(session.model);
		input.setMac(session.macAddress);
		input.setAccesstoken(accessToken);
		input.setPlatform(paltFormName);
		input.setUid(uid);
		// Long.parseLong throws when expireTime is still null or not a decimal number, so the
		// token fields must be filled before this call.
		input.setExpiretime(Long.parseLong(expireTime));
		input.setUsername(userName);
		callback.send("users/ssologin", input);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the logout confirmation and consumes the key, search is swallowed, and
		// everything else goes to the superclass.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			PopupConfig config = new PopupConfig();
			config.setNegativeText(getString(R.string.logout));
			config.setPositiveListener(new CancelClickListener(this));
			confirmDialog = createDialog(config);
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

	/**
	 * Created with the activity instance, before initViews runs.
	 */
	com.d.a.a.b.h authListener = new WeiboInfoListener(this);

}
