/*
 * Closes SettingsSyncActivity's open dialog, if there is one, and hands the given checkbox to the
 * activity's bindThirdParty.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;
import android.widget.CheckBox;

class SyncToggleClickListener implements View.OnClickListener {
	final SettingsSyncActivity activity;
	final CheckBox checkBox;
	SyncToggleClickListener(SettingsSyncActivity activity,CheckBox checkBox){
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		if(activity.dialog!=null)
			activity.dialog.cancel();
		activity.bindThirdParty(checkBox);
	}
}
