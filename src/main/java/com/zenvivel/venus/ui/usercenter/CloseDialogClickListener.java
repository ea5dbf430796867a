/*
 * Dismisses the tag editor's confirmation dialog and then closes the editing activity without
 * submitting any tags.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener{
	final UserCenterEditTagActivity activity;
	CloseDialogClickListener(UserCenterEditTagActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onClick(View v) {
    	activity.confirmDialog.cancel();
    	activity.finish();
    }
}
