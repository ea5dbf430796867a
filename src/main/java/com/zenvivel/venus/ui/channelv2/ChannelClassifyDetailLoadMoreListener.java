/*
 * Reacts to the list finishing a scroll by calling the owning activity's loadData with true; it
 * holds no state beyond that activity reference.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

/**
 * 重新加载列表数据
 */
class ChannelClassifyDetailLoadMoreListener implements ScrollFinishListener {

    final ChannelClassifyDetailActivity activity;

    ChannelClassifyDetailLoadMoreListener(ChannelClassifyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView absListView) {
        activity.loadData(true);
    }
}
