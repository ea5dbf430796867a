package com.zenvivel.venus.ui.gankv3;

/**
 * The runnable for start second animation.
 */
class ShowSecondAnimationRunnable implements Runnable {
	final SendGankActivity activity;

	ShowSecondAnimationRunnable(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Does nothing once isAnimating is cleared, even if posted earlier.
		if (activity.isAnimating) {
			activity.light3.startAnimation(activity.light3Animation);
		}
	}
}
