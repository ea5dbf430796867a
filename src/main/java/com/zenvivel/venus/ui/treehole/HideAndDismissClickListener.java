/*
 * Calls the activity's recoverTreehole first, then dismisses the tip dialog if it is showing, so
 * the dialog closes whatever that call does.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class HideAndDismissClickListener implements View.OnClickListener {
	
	final TreeHoleActivity activity;
	HideAndDismissClickListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.recoverTreehole();
		if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
			activity.tipDialog.dismiss();
		}
	}
	
}
