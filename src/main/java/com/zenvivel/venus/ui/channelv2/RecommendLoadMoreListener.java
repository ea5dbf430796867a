package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/** Asks ChannelRecommendFragment for the next page of the category's channels. */
class RecommendLoadMoreListener implements PullStateListener {

    final ChannelRecommendFragment fragment;

    RecommendLoadMoreListener(ChannelRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean down) {
        if (fragment.adapter.getSelectedIndex() != 1) {
            fragment.loadCategory(false);
        }
    }
}
