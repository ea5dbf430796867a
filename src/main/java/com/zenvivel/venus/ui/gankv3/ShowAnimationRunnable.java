package com.zenvivel.venus.ui.gankv3;

/**
 * The runnable for start first animation.
 */
class ShowAnimationRunnable implements Runnable {
	final SendGankActivity activity;

	ShowAnimationRunnable(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Does nothing once isAnimating is cleared, even if posted earlier.
		if (activity.isAnimating) {
			activity.light2.startAnimation(activity.light2Animation);
		}
	}
}
