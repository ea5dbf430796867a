/*
 * One-second timer that updates the activity's shown recording time. Once RecordingFlags.stopped
 * is set it calls onNewsSelected instead.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.utli.CommonUtils;

class RecordTimerRunnable2 implements Runnable {
	final SendGankActivity activity;

	int tick;

	RecordTimerRunnable2(SendGankActivity activity) {
		this.activity = activity;
		tick = 1;
	}

	@Override
	public void run() {
		try {
			// Reposts itself first, so it keeps ticking every second until it is removed from the
			// handler.
			activity.handler.postDelayed(this, 1000);

		} catch (Exception ex) {
			return;
		}
		CommonUtils.log("record time:"
				+ String.valueOf(System.currentTimeMillis()
						- activity.lastTickMillis) + ", show:" + tick);
		activity.lastTickMillis = System.currentTimeMillis();

		if (!RecordingFlags.stopped) {
			activity.setRecordTime(String.valueOf(tick++));
		} else {
			activity.onNewsSelected();
		}
	}

	public void reset() {
		tick = 1;
	}

	/**
	 * After 1, 2 and 3 have been shown tick is 4, giving 3 seconds.
	 */
	public int getElapsedSeconds() {
		return tick - 1;
	}
}
