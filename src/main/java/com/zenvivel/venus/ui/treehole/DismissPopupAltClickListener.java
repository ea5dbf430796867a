/*
 * Dismisses the activity's tip dialog only when it exists and is showing, so a repeated tap does
 * nothing.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class DismissPopupAltClickListener implements View.OnClickListener {
	
	final TreeHoleActivity activity;
	DismissPopupAltClickListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
			activity.tipDialog.dismiss();
		}
	}
	
}
