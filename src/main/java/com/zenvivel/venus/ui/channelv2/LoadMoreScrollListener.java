/*
 * Pull-state hook for HostRecruitActivity's list. On each state change it calls loadList(false)
 * unless the adapter's selected index is 1, and it ignores hasReachedEnd.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreScrollListener implements PullStateListener {
	final HostRecruitActivity activity;

	LoadMoreScrollListener(HostRecruitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullStateChanged(AbsListView absListView,
			boolean hasReachedEnd) {
		if (activity.listAdapter.getSelectedIndex() != 1) {
			activity.loadList(false);
		}
	}
}
