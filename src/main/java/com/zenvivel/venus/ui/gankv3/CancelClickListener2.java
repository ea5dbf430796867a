package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
	final SendGankActivity activity;

	CancelClickListener2(SendGankActivity activit) {
		activity = activit;
	}

	@Override
	public void onClick(View view) {
		// The timer is cancelled first so it does not keep running after finish.
		if (activity.timer != null) {
			activity.timer.cancel();
		}
		activity.finish();
	}
}
