/*
 * Cancels the activity's bind dialog whenever the attached view is clicked.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final SendGankActivity activity;
	CancelClickListener(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindDialog.cancel();
	}
}
