/*
 * Records the scroll view's window attach count, so isStillAttached can later check that the view
 * has window focus and has not been detached and attached again since.
 */
package com.zenvivel.venus.widget;

class WindowAttachTracker {

	private int attachCount;

	final HDHorizontalScrollView scrollView;

	WindowAttachTracker(HDHorizontalScrollView scrollView) {
		super();
		this.scrollView = scrollView;
	}

	public void recordAttachCount() {
		attachCount = scrollView.getWindowAttachCount();
	}

	public boolean isStillAttached() {
		return scrollView.hasWindowFocus()
				&& scrollView.getWindowAttachCount() == attachCount;
	}
}
