/*
 * When a scroll reaches its end, asks ChannelLikeActivity to load data with true as the loadData
 * argument, without checking the paging state.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class LikeLoadMoreListener implements ScrollFinishListener {

    final ChannelLikeActivity activity;

    LikeLoadMoreListener(ChannelLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        activity.loadData(true);
    }
}
