/*
 * Starts a 4000 ms float animation on the third leaf view and attaches a LeafFloatListener built
 * from this runnable. It does nothing once the activity is finishing.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;
import android.view.animation.Animation;

class AnimateViewRunnable implements Runnable {
	final TreeHoleActivity activity;
	AnimateViewRunnable(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}		
		activity.leafView3.setVisibility(View.VISIBLE);
		Animation hintAnim = activity.createFloatAnimation(4000, activity.leafView3);
		hintAnim.setAnimationListener(new LeafFloatListener(this));
		activity.leafView3.startAnimation(hintAnim);
		activity.leafView3.setVisibility(View.INVISIBLE);
	}
	
}
