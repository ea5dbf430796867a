/*
 * Handles the cancel button of the logout dialog in CompleteFucosActivity: it closes the dialog if
 * there is one, finishes the activity and turns off the AppSession debug flag.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

import com.zenvivel.venus.AppSession;

class CancelClickListener2 implements View.OnClickListener {

	final CompleteFucosActivity activity;

	CancelClickListener2(CompleteFucosActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		if (activity.logoutDialog != null) {
			activity.logoutDialog.cancel();
		}
		// The dialog is cancelled before the activity finishes, and the debug flag is cleared
		// after the finish call.
		activity.finish();
		AppSession.debugEnabled = false;
	}

}
