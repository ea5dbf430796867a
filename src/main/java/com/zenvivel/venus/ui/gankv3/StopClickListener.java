package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class StopClickListener implements View.OnClickListener {
	final SendGankActivity activity;

	StopClickListener(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.dialog != null) {
			activity.dialog.cancel();
		}
		// The dialog is cancelled and the tips are not shown again before the invite screen opens.
		activity.needBindDialog = false;
		activity.startInviteFriends();
	}
}
