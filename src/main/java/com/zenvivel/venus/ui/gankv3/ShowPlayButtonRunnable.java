package com.zenvivel.venus.ui.gankv3;

import android.view.View;

/**
 * Hides the loading view and shows the progress bar.
 */
class ShowPlayButtonRunnable implements Runnable {
	final SendGankActivity activity;

	ShowPlayButtonRunnable(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// GONE also removes the loading view from the layout, not just from sight.
		activity.loadingView.setVisibility(View.GONE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
