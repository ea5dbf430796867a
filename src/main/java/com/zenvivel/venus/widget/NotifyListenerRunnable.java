/*
 * When run, reports a finished scroll for the held message list to its refresh listener, and skips
 * the call if no listener is set.
 */
package com.zenvivel.venus.widget;

class NotifyListenerRunnable implements Runnable {

	final HDMessageListView listView;

	NotifyListenerRunnable(HDMessageListView pullingListView) {
		this.listView = pullingListView;
	}

	@Override
	public void run() {
		if (listView.refreshListener != null) {
			listView.refreshListener.onScrollFinished(this.listView);
		}
	}
}
