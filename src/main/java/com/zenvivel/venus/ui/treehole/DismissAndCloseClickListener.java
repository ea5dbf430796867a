/*
 * Dismisses the tip dialog if it exists and is showing, then calls hideTipLater in every case,
 * even when no dialog was open.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class DismissAndCloseClickListener implements View.OnClickListener {

	final TreeHoleActivity activity;
	DismissAndCloseClickListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
			activity.tipDialog.dismiss();
		}
		activity.hideTipLater();
	}
	
}
