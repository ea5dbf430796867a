/*
 * Handles taps on the tree-hole action buttons. Each tap first cancels the popup dialog and stops
 * any playing preview. It then acts on the code given at construction.
 */
package com.zenvivel.venus.ui.treehole;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.settings.FeedbackActivity;

class ActionClickListener implements View.OnClickListener {
	final TreeHoleActivity activity;
	/**
	 * 1 finishes the activity, 2 toggles the record panel and 3 opens feedback. Any other value
	 * does only the shared cleanup.
	 */
	final int action;
	ActionClickListener(TreeHoleActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.popupDialog != null) {
			activity.popupDialog.cancel();
		}
		// 如果正在试听，停止
		if (activity.player != null && activity.player.isPlaying()) {
			activity.resumeDelay = 0;
			activity.player.stop();
		}
		switch (action) {
		case 1:// close action
			activity.finish();
			break;
		case 2:// switch action
			// The toggle runs 800 ms later through ActionDelayedRunnable, which checks panel
			// visibility when it runs, not at tap time.
			activity.recordLayout.postDelayed(new ActionDelayedRunnable(this), 800);
			break;
		case 3:// feedback action
			activity.startActivity(new Intent(activity, FeedbackActivity.class));
			break;
		default:
			break;
		}
	}
	
}
