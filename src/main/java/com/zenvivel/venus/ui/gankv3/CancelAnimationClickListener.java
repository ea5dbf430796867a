package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class CancelAnimationClickListener implements View.OnClickListener {
	final SendGankActivity activity;

	CancelAnimationClickListener(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// bindDialog is the dialog this button belongs to.
		activity.bindDialog.cancel();
	}
}
