/*
 * When the liked-by list is pulled, calls loadData(false) only while the pageLoader's selected
 * index (set from the reply's lastpage) is not 1. The pull direction is ignored.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LikeScrollListener implements PullStateListener {

    final ChannelLikeActivity activity;

    LikeScrollListener(ChannelLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean down) {
        if (activity.pageLoader.getSelectedIndex() != 1)
            activity.loadData(false);
    }
}
