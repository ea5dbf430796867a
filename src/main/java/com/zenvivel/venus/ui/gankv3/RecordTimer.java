/*
 * A once-a-second tick for the record screen. Each run posts itself again on the controller's
 * handler 1000 ms later, then shows the next second count, or stops recording once recordFinished
 * is set. Counting starts at 1.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.utli.CommonUtils;

// 计时器
class RecordTimer implements Runnable {
	final RecordButtonController owner;
	int showSeconds;

	RecordTimer(RecordButtonController recordButtonController) {
		owner = recordButtonController;
		showSeconds = 1;
	}

	@Override
	public void run() {
		owner.handler.postDelayed(this, 1000);
		CommonUtils.log("record time:" + (System.currentTimeMillis() - owner.lastTickTime) + ", show:" + showSeconds);
		owner.lastTickTime = System.currentTimeMillis();
		if (!owner.recordFinished) {
			String recordTime = String.valueOf(showSeconds++);
			owner.showRecordTime(recordTime);
		} else {
			owner.stopRecording();
		}
	}

	public void resetShowSeconds() {
		showSeconds = 1;
	}

	/**
	 * After the timer has shown 1, 2 and 3, showSeconds is 4, so this returns 3, the last value
	 * shown.
	 */
	public int getElapsedSeconds() {
		return showSeconds - 1;
	}
}
