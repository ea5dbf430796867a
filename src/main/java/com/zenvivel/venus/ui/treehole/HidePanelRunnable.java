/*
 * Delayed task that sets the tip view to GONE, which frees its layout space, and skips the change
 * once the activity is finishing.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;

class HidePanelRunnable implements Runnable {
	final TreeHoleActivity activity;
	
	HidePanelRunnable(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		activity.tipView.setVisibility(View.GONE);
	}
	
}
