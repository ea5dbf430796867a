/*
 * When a scroll reaches its end, asks ChannelIncomeActivity to load data with true as the loadData
 * argument, without checking the paging state.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class IncomeLoadMoreListener implements ScrollFinishListener {

    final ChannelIncomeActivity activity;

    IncomeLoadMoreListener(ChannelIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        activity.loadData(true);
    }
}
