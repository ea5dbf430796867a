/*
 * On tap, dismisses the activity's tip dialog if it is non-null and showing, and leaves everything
 * else untouched.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class DismissPopupTapListener implements View.OnClickListener {
	
	final TreeHoleActivity activity;
	DismissPopupTapListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
			activity.tipDialog.dismiss();
		}
	}
	
}
