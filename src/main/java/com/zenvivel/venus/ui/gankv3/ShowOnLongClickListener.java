package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class ShowOnLongClickListener implements View.OnLongClickListener {
	final SendGankActivity activity;

	ShowOnLongClickListener(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		// The record hint is shown only while the progress bar's tag is INIT.
		if (activity.progressBar.getTag() == RecordState3.INIT) {
			activity.hintView.setVisibility(View.VISIBLE);
		}
		// Returning false leaves the long click unconsumed.
		return false;
	}
}
