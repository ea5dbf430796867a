package com.zenvivel.venus;

import com.zenvivel.venus.ui.login.DeviceInfoParams;

/**
 * The app and device fields that requests send (appid, channelid, equipmentid ...), copied from
 * the session, plus the version name shown to the user.
 */
public class AppInfo extends DeviceInfoParams {

	public String versionName;
	public String version;

	public AppInfo(AppSession session) {
		super(null, session, null);
		versionName = session.versionName;
		version = session.versionName;
	}
}
