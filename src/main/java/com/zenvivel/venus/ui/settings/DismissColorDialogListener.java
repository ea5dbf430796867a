/*
 * Closes the popup that ColorBuyClickListener opened in UsersSetvColorActivity, and does nothing
 * when the activity's dialog field is null.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;

class DismissColorDialogListener implements View.OnClickListener {
	final ColorBuyClickListener parent;
	DismissColorDialogListener(ColorBuyClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if(parent.activity.dialog!=null)
			parent.activity.dialog.cancel();
		
	}
}
