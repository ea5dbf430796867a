package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class StopClickListener implements View.OnClickListener {
	final SendGankActivity activity;

	StopClickListener(SendGankActivity activit) {
		activity = activit;
	}

	@Override
	public void onClick(View view) {
		if (activity.timer != null) {
			activity.timer.cancel();
		}
		// The timer is cancelled and isRecording cleared before the reset.
		activity.isRecording = false;
		activity.resetRecording();
	}
}
