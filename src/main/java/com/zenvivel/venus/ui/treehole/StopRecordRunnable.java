/*
 * Delayed stop of the voice recording, posted by RecordTouchListener; it also resets the bar label
 * to 点击说话 ("tap to speak").
 */
package com.zenvivel.venus.ui.treehole;

class StopRecordRunnable implements Runnable {
	final RecordTouchListener owner;
	StopRecordRunnable(RecordTouchListener listener) {
		owner = listener;
	}
	
	@Override
	public void run() {
		owner.activity.voiceSession.stop();
		owner.activity.recordBar.setText("点击说话");
	}
	
}
