/*
 * When run, tells the fragment's list view that a focusable view is now available, passing the
 * list itself.
 */
package com.zenvivel.venus.widget;

class FocusRunnable implements Runnable {
	final HDListFragment fragment;

	FocusRunnable(HDListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.focusableViewAvailable(fragment.listView);
	}
}
