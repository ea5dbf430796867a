package com.zenvivel.venus.widget;

/**
 * Runnable that requests a new layout of a HorizontalListView when run, so a relayout can be
 * posted to a later pass.
 */
class LayoutRunnable implements Runnable {
	final HorizontalListView list;

	LayoutRunnable(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.requestLayout();
	}
}
