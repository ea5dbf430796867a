/*
 * Reloads third-party friends with the flag set to false on every pull state change, whether
 * pulling starts or stops.
 */
package com.zenvivel.venus.ui.login;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class FriendListScrollListener implements PullStateListener {
    
    final ThridFriendAddActivity activity;
    
    FriendListScrollListener(ThridFriendAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStateChanged(AbsListView parent, boolean isPulling) {
        // Selected index 1 is the only case that skips the reload. ThirdFriendListCallback also
        // removes load-more for that same index.
        if (activity.friendAdapter.getSelectedIndex() != 1) {
            activity.loadThirdFriends(false);
        }
    }
}
