package com.zenvivel.venus.ui.treehole;

import android.view.animation.Animation;

/**
 * When the last leaf of an empty knock has fallen, the hole may be knocked again.
 */
class LeafFloatListener implements Animation.AnimationListener {
	final AnimateViewRunnable runnable;

	LeafFloatListener(AnimateViewRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		runnable.activity.finding = false;
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
