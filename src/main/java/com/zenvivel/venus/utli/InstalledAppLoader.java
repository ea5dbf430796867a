/*
 * Lazily created singleton that lists the user-installed, non-system apps on a background thread.
 * The first getInstance call builds it, which starts a thread running loadApps. getApps returns
 * null until that thread finishes, and isLoading is true while it runs. When the load ends, a
 * listener set by then receives the instance. Each startLoading call starts a new thread, which
 * replaces the list when it is done.
 */
package com.zenvivel.venus.utli;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.model.manual.HDAppInfo;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppLoader implements Runnable {

	private static InstalledAppLoader instance = null;
	private Context context;
	private List<HDAppInfo> apps;
	private boolean loading;
	private InstalledAppListener listener;

	private InstalledAppLoader() {
		this.context = VenusApplication.getInstance();
		startLoading();
	}

	public static InstalledAppLoader getInstance() {
		if (instance == null) {
			instance = new InstalledAppLoader();
		}
		return instance;
	}

	public List<HDAppInfo> getApps() {
		return apps;
	}

	public void startLoading() {
		new Thread(this, "Installed App").start();
	}

	public boolean isLoading() {
		return loading;
	}

	private List<HDAppInfo> loadApps() {
		loading = true;
		final List<HDAppInfo> list = new ArrayList<HDAppInfo>();
		final PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(0);
		for (int i = 0; i < packages.size(); i++) {
			ApplicationInfo p = packages.get(i);
			// Keeps only apps whose FLAG_SYSTEM bit is clear.
			if ((p.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				String packageName = p.packageName;
				HDAppInfo app = new HDAppInfo();
				// Removes carriage returns, newlines, spaces and backslashes from the label, e.g.
				// "My App" becomes "MyApp".
				String name = pm.getApplicationLabel(p).toString()
						.replace("\r", "").replace("\n", "").replace(" ", "")
						.replace("\\", "");
				app.setName(name);
				app.setIdentity(p.packageName);
				// Any failure while reading the version or device id leaves those fields unset,
				// but the app is still added.
				try {
					app.setVersionCode(String.valueOf(pm.getPackageInfo(
							p.packageName, 0).versionCode));
					app.setVersionName(pm.getPackageInfo(p.packageName, 0).versionName);
					app.setDevid(VenusApplication.getInstance().getPushManager().deviceIdCopy);
				} catch (Exception e) {
				}
				list.add(app);
			}
		}
		// The finished list is assigned in one step after the loop.
		this.apps = list;
		loading = false;
		if (listener != null) {
			listener.onAppsLoaded(instance);
		}

		return this.apps;
	}

	@Override
	public void run() {
		loadApps();
	}

	public void setListener(InstalledAppListener listener) {
		this.listener = listener;
	}

}
