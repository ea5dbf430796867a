/*
 * Click handler for the select-mode screen. It dismisses the activity's confirm dialog if one
 * exists, then asks the activity to create a desktop shortcut.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener{

	final LoginSelectModeActivity activity;
	CancelDialogClickListener(LoginSelectModeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.confirmDialog!=null)
			activity.confirmDialog.cancel();
		activity.createDesktopShortcut();
	}
}
