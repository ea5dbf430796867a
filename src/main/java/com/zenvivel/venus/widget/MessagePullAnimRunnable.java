/*
 * Runs one step of collapsing the message list's refresh header. Steps 1 to 8 each set a deeper
 * negative top padding and call scheduleCollapse. A run at step 8 sets the full height and resets
 * the tip text.
 */
package com.zenvivel.venus.widget;

class MessagePullAnimRunnable implements Runnable {
	final HDMessageListView listView;

	MessagePullAnimRunnable(HDMessageListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		if (listView.pendingOffset < 8) {
			listView.pendingOffset++;
			// With headerHeight 160, the padding goes -90, -100 and so on to -160. Integer
			// division can fall short of the full height, which the final branch then sets
			// exactly.
			listView.refreshHeader.setPadding(
					0,
					-(listView.headerHeight / 2 + listView.headerHeight / 2
							/ 8 * listView.pendingOffset), 0, 0);
			listView.scheduleCollapse();

		} else {
			if (listView.pendingOffset == 8) {
				listView.refreshHeader.setPadding(0, -listView.headerHeight, 0,
						0);
				if (listView.refreshTip != null) {
					listView.refreshTip.setText("下拉刷新，获取新话题");
				}
			}
		}
	}
}
