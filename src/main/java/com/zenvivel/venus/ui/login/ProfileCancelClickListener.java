/*
 * Handles the cancel button of CompleteProfileActivity's confirm dialog: it closes the dialog if
 * there is one, finishes the activity and turns off the AppSession debug flag.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

import com.zenvivel.venus.AppSession;

class ProfileCancelClickListener implements View.OnClickListener {

	final CompleteProfileActivity activity;

	ProfileCancelClickListener(CompleteProfileActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {
		if (activity.confirmDialog != null) {
			activity.confirmDialog.cancel();
		}
		activity.finish();
		AppSession.debugEnabled = false;
	}

}
