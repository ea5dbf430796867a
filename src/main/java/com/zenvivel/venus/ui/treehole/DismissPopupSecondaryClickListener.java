/*
 * Dismisses the tip dialog when one is present and currently showing; otherwise the click has no
 * effect.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class DismissPopupSecondaryClickListener implements View.OnClickListener {
	
	final TreeHoleActivity activity;
	DismissPopupSecondaryClickListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
			activity.tipDialog.dismiss();
		}
	}
	
}
