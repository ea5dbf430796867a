package com.zenvivel.venus.ui.gankv3;

/**
 * The runnable for start third animation.
 */
class ShowThirdAnimationRunnable implements Runnable {
	final SendGankActivity activity;

	ShowThirdAnimationRunnable(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Does nothing once isAnimating is cleared, even if posted earlier.
		if (activity.isAnimating) {
			activity.light1.startAnimation(activity.light1Animation);
		}
	}
}
