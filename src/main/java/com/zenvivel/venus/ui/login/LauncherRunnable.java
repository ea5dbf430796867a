/*
 * Runs LauncherActivity.requestVersion when posted, so the version request can be started later
 * from a handler or queue.
 */
package com.zenvivel.venus.ui.login;

class LauncherRunnable implements Runnable {

	final LauncherActivity activity;

	LauncherRunnable(LauncherActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestVersion();
	}

}
