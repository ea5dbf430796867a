/*
 * On any pull-state change, whichever direction isPullDown reports, it loads the next page with
 * loadFeeds(false), unless the adapter's selected index is 1.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class FeedUplistLoadMoreListener implements PullStateListener {

    final FeedUplistActivity activity;

    FeedUplistLoadMoreListener(FeedUplistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStateChanged(AbsListView listView, boolean isPullDown) {
        if (activity.listCallback.getSelectedIndex() != 1) {
            activity.loadFeeds(false);
        }
    }

}
