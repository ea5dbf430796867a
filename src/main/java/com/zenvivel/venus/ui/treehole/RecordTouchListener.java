/*
 * Makes the record bar a toggle. A press while idle configures and starts a voice recording, and a
 * press while recording schedules the stop 500 ms later. Only ACTION_DOWN is consumed; every other
 * action returns false.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.MotionEvent;
import android.view.View;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.ui.gankv3.GiftBoxView;
import com.zenvivel.venus.utli.CommonUtils;

class RecordTouchListener implements View.OnTouchListener {
	
	final TreeHoleActivity activity;
	
	RecordTouchListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!activity.voiceSession.isRecording()) {
				GiftBoxView.enabled = false;
				CommonUtils.logWithTag("gx_TreeHoleActivity", "!mRecorder.isRecording()");
				// longEnough and voiceTime are reset so values from the previous recording do not
				// carry over.
				activity.longEnough = false;
				activity.voiceTime = 0;
				// The session is set up again on every start: max time 5000, a 1,800,000 ms
				// timeout, the activity as record and timeout callback, and the same output path
				// that start receives.
				activity.voiceSession.setMaxTime(5000);
				activity.voiceSession.setTimeoutMs(1800000);
				activity.voiceSession.setRecordCallback(activity);
				activity.voiceSession.setTimeoutListener(activity);
				activity.voiceSession.setOutputPath(AppConfig.getRecordFilePath(activity));
				activity.voiceSession.start(AppConfig.getRecordFilePath(activity), 1,
						8000, 1);
				activity.recordBar.setText("点击结束");
			} else {
				activity.handler.postDelayed(new StopRecordRunnable(this), 500);
			}
			handled = true;
			break;
		default:
			break;
		}
		return handled;
	}
}
