/*
 * Cancel-button handler that cancels the popup dialog if one exists, then hides the record panel
 * with argument -1.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final TreeHoleActivity activity;
	
	CancelClickListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.popupDialog != null) {
			activity.popupDialog.cancel();
		}
		activity.hideRecordPanel(-1);
	}
	
}
