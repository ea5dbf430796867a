/*
 * Calls InviteFriendActivity.loadAwards(false) on every pull-state change, whatever the view and
 * whether it is at the top.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class InviteScrollListener implements PullStateListener {

	final InviteFriendActivity activity;
	InviteScrollListener(InviteFriendActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPullStateChanged(AbsListView view, boolean isTop) {
		activity.loadAwards(false);
	}

}
