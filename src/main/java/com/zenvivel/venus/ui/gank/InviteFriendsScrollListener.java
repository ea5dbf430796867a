/*
 * Load-more hook for the invite list: when the pull state changes and the adapter's selected index
 * is not 1, it loads more friends without a refresh.
 */
package com.zenvivel.venus.ui.gank;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class InviteFriendsScrollListener implements PullStateListener {

	final InviteFriendsActivity activity;

	InviteFriendsScrollListener(InviteFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullStateChanged(AbsListView listView, boolean isPullingDown) {
		if (activity.adapter.getSelectedIndex() != 1) {
			activity.loadFriends(false);
		}
	}
}
