/*
 * Handles the exit action: cancels the activity's exit dialog if one exists, finishes the
 * activity, then clears the application's idList and turns off AppSession.debugEnabled.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.VenusApplication;

class ExitClickListener implements View.OnClickListener {
	final HomeNewActivity activity;

	ExitClickListener(HomeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.exitDialog != null) {
			activity.exitDialog.cancel();
		}
		activity.finish();
		VenusApplication.getInstance().idList.clear();
		AppSession.debugEnabled = false;
	}
}
