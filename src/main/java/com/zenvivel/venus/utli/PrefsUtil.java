/*
 * Opens SharedPreferences files and writes single values. The name "current_user" maps to a
 * per-account file named after the session's accountId, with "_0" appended in test mode, so each
 * account and mode keeps separate settings. Every put helper commits synchronously.
 */
package com.zenvivel.venus.utli;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.VenusApplication;

public class PrefsUtil {
	public static SharedPreferences getPrefs(Context context, String name) {

		String prefName;
		if ("current_user".equals(name)) {
			// e.g. account 42 opens file "42", or "42_0" in test mode.
			prefName = String.valueOf(VenusApplication.getInstance().getUserSession().accountId);
			if (AppConfig.testMode) {
				prefName += "_0";
			}
		} else {
			prefName = name;
		}
		// Mode 0 is Context.MODE_PRIVATE.
		return openPrefs(context, prefName, 0);
	}

	public static SharedPreferences openPrefs(Context context, String prefName,
			int mode) {
		return context.getSharedPreferences(prefName, mode);
	}

	public static void putBooleanPref(SharedPreferences prefs, String key,
			Boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public static void putIntPref(SharedPreferences prefs, String key,
			int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public static void putStringPref(SharedPreferences prefs, String key,
			String value) {
		prefs.edit().putString(key, value).commit();
	}

	public static SharedPreferences getPreferences(Context context, String name) {
		return getPrefs(context, name);
	}

	public static void put(SharedPreferences prefs, String key, boolean value) {
		putBooleanPref(prefs, key, value);
	}
}
