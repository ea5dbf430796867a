/*
 * When run, calls notifyDataChangedWithEmpty on the held list view, so that call can be deferred
 * by posting.
 */
package com.zenvivel.venus.widget;

class DelayedUpdateRunnable implements Runnable {
	final HDListView listView;

	DelayedUpdateRunnable(HDListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.notifyDataChangedWithEmpty();
	}
}
