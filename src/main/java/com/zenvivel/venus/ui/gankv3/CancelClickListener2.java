package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
	final SendGankActivity activity;

	CancelClickListener2(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The dialog is cancelled first so its window does not outlive the screen.
		if (activity.dialog != null) {
			activity.dialog.cancel();
		}
		activity.finish();
	}
}
