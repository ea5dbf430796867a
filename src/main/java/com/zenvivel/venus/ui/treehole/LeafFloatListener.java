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
	public void onAnimationEnd(Animation animation) {
		runnable.activity.finding = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
