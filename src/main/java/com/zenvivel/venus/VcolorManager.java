package com.zenvivel.venus;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per voice-colour id, whether the colour is in use (prefs file "vcolor"). A login
 * reply's "resetvcolor" list switches the named colours off.
 */
public class VcolorManager {

	private static VcolorManager instance;

	private final SharedPreferences prefs;

	private VcolorManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("vcolor", Context.MODE_PRIVATE);
	}

	public static synchronized VcolorManager getInstance(Context context) {
		if (instance == null) {
			instance = new VcolorManager(context);
		}
		return instance;
	}

	public void setVcolor(int vcolorId, boolean enabled) {
		prefs.edit().putBoolean(String.valueOf(vcolorId), enabled).commit();
	}
}
