/*
 * Dismisses the confirmation dialog and submits the edited tags through the activity. Unlike the
 * close listener, it does not finish the activity itself.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener{
	final UserCenterEditTagActivity activity;
	ConfirmCancelClickListener(UserCenterEditTagActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
    	activity.confirmDialog.cancel();
    	activity.submitTags();
    }
}
