/*
 * Runs one step of hiding the list's header by raising its negative top padding by an eighth of
 * the header height per run. Each of steps 1 to 8 then calls postHeaderReset.
 */
package com.zenvivel.venus.widget;

class PullHeaderAnimRunnable implements Runnable {
	final HDListView listView;

	PullHeaderAnimRunnable(HDListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		if (listView.refreshOffset < 8) {
			listView.refreshOffset++;
			// With height 100, each step adds -12, reaching -96 at step 8; the next run sets
			// exactly -100.
			listView.headerView.setPadding(
					0,
					-(listView.headerHeight / 8 * listView.refreshOffset),
					0, 0);

			listView.postHeaderReset();

		} else {
			if (listView.refreshOffset == 8) {
				listView.headerView.setPadding(0, -listView.headerHeight, 0, 0);
			}
		}
	}
}
