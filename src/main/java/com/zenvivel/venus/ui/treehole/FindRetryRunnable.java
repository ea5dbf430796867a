/*
 * Delayed step after a found clip starts playing: it shows the record panel in mode 1 unless the
 * activity is finishing.
 */
package com.zenvivel.venus.ui.treehole;

class FindRetryRunnable implements Runnable {
	final FindCallback owner;
	FindRetryRunnable(FindCallback callback) {
		owner = callback;
	}
	
	@Override
	public void run() {
		if (!owner.activity.isFinishing()) {
			owner.activity.showRecordPanel(1);
		}
	}
	
}
