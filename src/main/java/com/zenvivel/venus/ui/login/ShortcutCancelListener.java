package com.zenvivel.venus.ui.login;

import android.content.DialogInterface;

/**
 * Declining the shortcut also clears "FIRST_START", as FirstStartClickListener does.
 */
class ShortcutCancelListener implements DialogInterface.OnClickListener {

	final LoginSelectV2Activity activity;

	ShortcutCancelListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.preferences.edit().putBoolean("FIRST_START", false).commit();
	}
}
