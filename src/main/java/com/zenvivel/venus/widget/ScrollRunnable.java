package com.zenvivel.venus.widget;

class ScrollRunnable implements Runnable {

	final HDHorizontalScrollView scrollView;

	ScrollRunnable(HDHorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		// Reposts itself while the data is marked changed, and stops if there is no adapter.
		if (scrollView.dataChanged) {
			if (scrollView.adapter != null) {
				// Try again on the next pass until the data has settled.
				scrollView.post(this);
			}
		} else {
			scrollView.handlePendingUpdate();
		}
	}
}
