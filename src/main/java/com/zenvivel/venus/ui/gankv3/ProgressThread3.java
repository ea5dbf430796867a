/*
 * Fills the activity's progress bar one step every 100 ms until it reaches its maximum, then
 * resets both it and playedDuration to zero. The state is shared through the activity's fields
 * rather than kept here.
 */
package com.zenvivel.venus.ui.gankv3;

/**
 * Progress thread that used for updating progress bar.
 */
class ProgressThread3 extends Thread {
	final SendGankActivity activity;

	private int delayMillis = 100;

	public ProgressThread3(SendGankActivity activity) {
		super();

		this.activity = activity;

		activity.progressBar.setProgress(0);
	}

	public ProgressThread3(SendGankActivity activity, int max) {
		super();

		this.activity = activity;

		activity.playedDuration = 0;
		activity.progressBar.setProgress(0);
		activity.progressBar.setMax(max);
	}

	@Override
	public void run() {
		super.run();

		// A max of 30 therefore takes about three seconds; setting playedDuration elsewhere
		// shortens or lengthens the run.
		while (activity.playedDuration < activity.progressBar.getMax()) {
			activity.playedDuration = activity.playedDuration + 1;

			activity.progressBar.setProgress(activity.playedDuration);

			try {
				sleep(delayMillis);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		activity.progressBar.setProgress(0);
		activity.playedDuration = 0;
	}
}
