/*
 * Reacts to a pull-state change on the list by calling the owning activity's loadData with false,
 * unless the adapter's selected index is 1, in which case nothing is loaded.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/**
 * 滚动到底部加载更多数据
 */
class ChannelClassifyDetailScrollListener implements PullStateListener {

    final ChannelClassifyDetailActivity activity;

    ChannelClassifyDetailScrollListener(ChannelClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStateChanged(AbsListView absListView, boolean move) {
        if (activity.adapter.getSelectedIndex() != 1) {
            activity.loadData(false);
        }
    }
}
