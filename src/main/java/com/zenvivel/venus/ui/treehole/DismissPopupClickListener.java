/*
 * Closes the tip dialog on tap; the null and isShowing checks make a tap with no visible dialog a
 * no-op.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
	
	final TreeHoleActivity activity;
	DismissPopupClickListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
			activity.tipDialog.dismiss();
		}
	}
	
}
