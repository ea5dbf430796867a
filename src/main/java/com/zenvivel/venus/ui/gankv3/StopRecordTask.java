/*
 * Stops the controller's recorder. It is posted one second after a tap ends recording.
 */
package com.zenvivel.venus.ui.gankv3;

class StopRecordTask implements Runnable {
	final RecordButtonController owner;

	StopRecordTask(RecordButtonController recordButtonController) {
		owner = recordButtonController;
	}

	@Override
	public void run() {
		owner.recorder.stop();
	}
}
