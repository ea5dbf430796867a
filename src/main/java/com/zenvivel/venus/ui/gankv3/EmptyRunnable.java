/*
 * A task that does nothing when run; it only holds its controller. onSessionEnd posts one with a
 * 150 ms delay.
 */
package com.zenvivel.venus.ui.gankv3;

class EmptyRunnable implements Runnable {
	final RecordButtonController owner;

	EmptyRunnable(RecordButtonController recordButtonController) {
		owner = recordButtonController;
	}

	@Override
	public void run() {
	}
}
