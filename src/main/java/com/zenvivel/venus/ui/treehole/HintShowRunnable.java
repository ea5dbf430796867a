/*
 * Delayed task that starts a 4000 ms float animation on the second leaf view with no listener
 * attached, and does nothing once the activity is finishing.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;
import android.view.animation.Animation;

class HintShowRunnable implements Runnable {
	final TreeHoleActivity activity;
	HintShowRunnable(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		activity.leafView2.setVisibility(View.VISIBLE);
		Animation hintAnim = activity.createFloatAnimation(4000, activity.leafView2);
		activity.leafView2.startAnimation(hintAnim);
		activity.leafView2.setVisibility(View.INVISIBLE);
	}
	
}
