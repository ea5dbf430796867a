/*
 * When run, calls finishAll on the held message list view, so that call can be deferred by
 * posting.
 */
package com.zenvivel.venus.widget;

class DelayedLayoutRunnable implements Runnable {
	final HDMessageListView listView;

	DelayedLayoutRunnable(HDMessageListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		this.listView.finishAll();
	}
}
