/*
 * Closes SettingsSyncActivity's open dialog, if there is one, and sets the given checkbox back to
 * checked without sending any request.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;
import android.widget.CheckBox;

class CheckOnClickListener implements View.OnClickListener {
	final SettingsSyncActivity activity;
	final CheckBox checkBox;
	CheckOnClickListener(SettingsSyncActivity activity,CheckBox checkBox){
		this.activity = activity;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		if(activity.dialog!=null)
			activity.dialog.cancel();
		checkBox.setChecked(true);
	}
}
