package com.zenvivel.venus;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.lib.base.BaseApplication;
import com.android.lib.base.BaseConfig;
import com.android.lib.photo.PhotoProvider;
import com.zenvivel.venus.download.DownloadService;
import com.zenvivel.venus.push.PushReceiver;
import com.zenvivel.venus.push.PushUtils;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

public class VenusApplication extends BaseApplication {

	private BackgroundTasks backgroundTasks;

	public BackgroundTasks getBackgroundTasks() {
		return backgroundTasks;
	}

	private static VenusApplication instance;

	public static VenusApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			String CID = ai.metaData.getString("CHANNEL_ID");

			if ("p10085".equals(CID)) {
				AppConfig.initialized = true;
			}
			CommonUtils.log("=======" + AppConfig.initialized);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		instance = this;
		backgroundTasks = new BackgroundTasks(this);
		String processName = CommonUtils.getProcessName(this, android.os.Process.myPid());
		CommonUtils.log("VenusApplication onCreate::" + processName);

		if (processName != null && processName.contains("remote")) {
			CommonUtils.startSocketServiceIfConfigured(this);

		} else {
			userSession = new UserProfile(this);
			userStatsPoller = new UserStatsPoller(this);
			settingsStore = new LevelConfig();
			pushManager = AppSession.getInstance(this);

			com.c.a.a_2.c(this);
			com.c.a.a_2.a(this, 1);
			if (AppConfig.initialized) {
				com.tencent.c.e.a(this, "onCreate", "");
			}

			IntentFilter regiterFilter = new IntentFilter();
			regiterFilter.addAction("com.zenvivel.android.push.notification.Registed_" + AppConfig.getAppKey());
			regiterFilter.addAction("com.zenvivel.android.push.notification.Unregisted_" + AppConfig.getAppKey());
			regiterFilter.addAction("com.zenvivel.android.push.notification.OnMessage_" + AppConfig.getAppKey());
			regiterFilter.addAction("com.zenvivel.android.push.notification.OnError_" + AppConfig.getAppKey());
			registerReceiver(new PushReceiver(AppConfig.getAppKey()), regiterFilter);

			PushUtils.register(this, AppConfig.getAppKey());

			connectivityReceiver = new NetworkChangeReceiver(this);
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, mFilter);

			Intent intent = new Intent();
			intent.setClass(this, DownloadService.class);
			startService(intent);
		}
	}

	private UserProfile userSession;

	public UserProfile getUserSession() {
		return userSession;
	}

	private UserStatsPoller userStatsPoller;

	public UserStatsPoller getUserStatsPoller() {
		return userStatsPoller;
	}

	private LevelConfig settingsStore;

	public LevelConfig getSettingsStore() {
		return settingsStore;
	}

	private AppSession pushManager;

	public AppSession getPushManager() {
		return AppSession.getInstance(this);
	}

	public AppSession getSession() {
		return getPushManager();
	}

	public AppSession getSettings() {
		return getPushManager();
	}

	public AppSession loadPreferences() {
		return getPushManager();
	}

	public LevelConfig getPointsConfig() {
		return settingsStore;
	}

	public LevelConfig getInitBean() {
		return settingsStore;
	}

	public AppInfo getAppInfo() {
		return new AppInfo(getSession());
	}

	public com.zenvivel.venus.ui.gank.GuidePrefs getPrefsHelper() {
		return com.zenvivel.venus.ui.gank.GuidePrefs.instance;
	}

	public UserProfile getUserProfile() {
		return userSession;
	}

	public UserProfile getUserInfo() {
		return userSession;
	}

	public UserProfile getAccount() {
		return userSession;
	}

	public UserProfile getCurrentUser() {
		return userSession;
	}

	private boolean normalStart = false;

	public boolean isNormalStart() {
		return normalStart;
	}

	public void setNormalStart(boolean normalStart) {
		this.normalStart = normalStart;
	}

	public int triggerFloat;
	public boolean friendListChanged;

	private BroadcastReceiver connectivityReceiver;

	private boolean connected = false;

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public boolean debugEnabled = false;

	public boolean isConnected() {
		return connected;
	}

	int networkType = 0;

	public String getNetworkTypeName() {
		return (networkType == 1) ? "wifi" : (networkType == 2) ? "wwan" : "none";
	}

	public PackageInfo getPackageInfo2() {
		PackageInfo pi = null;
		try {
			pi = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace(System.err);
		}

		if (pi == null) {
			pi = new PackageInfo();
		}
		return pi;
	}

	public ArrayList<Integer> idList = new ArrayList<Integer>();
	public boolean enabled = true;

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	public String currentLabel = null;

	@Override
	public BaseConfig createConfig() {
		return new AppConfig();

	}

	@Override
	public PhotoProvider createPhotoProvider() {

		return new PhotoComponentFactory(this);
	}
}
