/*
 * Calls the user center fragment's loadFeeds(false) whenever the list's pull state changes, except
 * while the feed adapter's selected index is 1.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class BlacklistScrollListener implements PullStateListener {
    final UserCenterHomeFragment fragment;

    BlacklistScrollListener(UserCenterHomeFragment userCenterHomeFragment) {
        fragment = userCenterHomeFragment;
    }

    @Override
    public void onPullStateChanged(AbsListView absListView, boolean down) {
        // The down flag is never read, so both pull directions trigger the same call.
        if (fragment.feedAdapter.getSelectedIndex() != 1) {
            fragment.loadFeeds(false);
        }
    }
}
