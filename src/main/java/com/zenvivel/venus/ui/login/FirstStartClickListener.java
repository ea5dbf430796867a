/*
 * Click handler that marks the first start as over by writing FIRST_START as false to the
 * activity's preferences, committed synchronously.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

class FirstStartClickListener implements View.OnClickListener {
	final LoginSelectModeActivity activity;

	FirstStartClickListener(LoginSelectModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.prefs.edit().putBoolean("FIRST_START", false).commit();
	}
}
