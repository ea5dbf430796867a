package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class IncomeScrollListener implements PullStateListener {

    final ChannelIncomeActivity activity;

    IncomeScrollListener(ChannelIncomeActivity channelincomeactivity) {
        activity = channelincomeactivity;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean flag) {
        // Nothing is fetched once the last page is reached (selected index 1). Pull-state changes
        // load with false.
        if (activity.pageLoader.getSelectedIndex() != 1) activity.loadData(false);
    }
}
