/*
 * Advances the activity's progress bar from a background thread. It raises the shared
 * progressValue by one every 100 ms until it reaches the bar's max, then sets both back to 0.
 */
package com.zenvivel.venus.ui.usercenter;

class ProgressCounterThread extends Thread {
	private int sleepMillis = 100;

	final UserUploadphotoActivity activity;

	public ProgressCounterThread(UserUploadphotoActivity activity) {
		super();
		this.activity = activity;
		activity.progressBar.setProgress(0);
	}

	public ProgressCounterThread(
			UserUploadphotoActivity activity, int max) {
		this.activity = activity;
		activity.progressBar.setProgress(0);
		activity.progressBar.setMax(max);
	}

	public void run() {
		super.run();
		// With max 50 and progressValue starting at 0, the loop lasts about 5 s. The constructors
		// reset only the bar, not progressValue, so the loop starts from whatever value is left.
		while (activity.progressValue < activity.progressBar.getMax()) {
			activity.progressValue++;
			activity.progressBar.setProgress(activity.progressValue);
			try {
				sleep(sleepMillis);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.progressBar.setProgress(0);
		activity.progressValue = 0;
	}
}
