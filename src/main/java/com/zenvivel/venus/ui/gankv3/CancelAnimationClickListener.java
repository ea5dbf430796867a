package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class CancelAnimationClickListener implements View.OnClickListener {
	final SendGankActivity activity;

	CancelAnimationClickListener(SendGankActivity activit) {
		activity = activit;
	}

	@Override
	public void onClick(View view) {
		// animatorSet must be non-null by the time this is clicked.
		activity.animatorSet.cancel();
	}
}
