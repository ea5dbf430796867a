/*
 * Logo splash and the app's entry activity. initViews registers the WeChat API, exits early on a
 * redundant launcher start, initializes the session and the request user agent, and sets up the
 * download provider for the last stored account when offline. It then resets storage URLs, touches
 * InstalledAppLoader, and one second later runs LogoStartRunnable. requestVersion runs a version
 * check against "users/version" through LogoVersionCallback, and openLauncher moves on to
 * LauncherActivity.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.StorageType;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.download.DownloadProvider;
import com.zenvivel.venus.model.UsersVersion;
import com.zenvivel.venus.model.UsersVersion;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.InstalledAppLoader;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 启动页.
 */
public class LogoActivity extends BaseLoginActivity {

	private IWXAPI wxApi;

	@Override
	protected void initViews() {
		super.initViews();
		getTitleBar().hide();
		wxApi = WXAPIFactory.createWXAPI(getApplication(), "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		// 清理非根Activity
		if (!isTaskRoot() && super.isEntryActivity()) {
			Intent intent = getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}
		// Session init comes before the user agent and before anything that reads session fields,
		// such as requestVersion.
		getApp().getSession().init();
		ApiAsyncTask.setUserAgent(CommonUtils.getUserAgent(VenusApplication.getInstance().getUserSession().moRead));
		if (!isNetworkConnected(this)) {
			SharedPreferences perferences = getSharedPreferences("socketinfo", MODE_PRIVATE);
			// 0 is the default when no id was stored, and only a positive id initializes the
			// download provider.
			int accountId = perferences.getInt("accountid", 0);
			if (accountId > 0) {
				DownloadProvider.initForAccount(VenusApplication.getInstance(), accountId);
			}
		}
		AppConfig.resetUrls(StorageType.EXTERNAL);
		// Called for its side effects only; the returned instance is not kept.
		InstalledAppLoader.getInstance();
		new Handler().postDelayed(new LogoStartRunnable(LogoActivity.this), 1000);
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param context
	 *            Context
	 * @return 当前网络的连接状态
	 */
	public boolean isNetworkConnected(final Context context) {
		// True as soon as any network reports CONNECTED; a null manager or a null array both give
		// false.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			NetworkInfo[] info = manager.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void setupContentView() {
		// Does not call super.setupContentView, unlike the other login screens, so only the logo
		// layout is set.
		setContentView(R.layout.logo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Flips the application's normal-start flag to true, with a log line, on any resume where
		// it is still false.
		if (!getApp().isNormalStart()) {
			log("set normal start true");
			getApp().setNormalStart(true);
		}
	}

	@Override
	protected boolean isEntryActivity() {
		return true;
	}

	public void requestVersion() {
		ApiAsyncTask<UsersVersion> callback = new LogoVersionCallback(this, this, false);
		AppSession session = getApp().getSession();
		UsersVersion.Input input = new UsersVersion.Input();
		input.setAppid(Integer.valueOf(session.platform));
		input.setChannelid(Integer.valueOf(session.channelId));
		input.setEquipmentid(session.deviceId);
		input.setApplicationversion(session.versionName);
		input.setSystemversion(session.osVersion);
		input.setCellbrand(session.brand);
		input.setCellmodel(session.model);
		input.setMac(session.macAddress);
		input.setDevice_token(session.deviceIdCopy);
		input.setRndcheck("");
		input.setUdid(session.deviceId);
		callback.send("users/version", input);
	}

	public void openLauncher() {
		startActivity(new Intent(LogoActivity.this, LauncherActivity.class));
		// Finishing means back from LauncherActivity does not return to this splash.
		finish();
	}
}
