package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/** Asks ChannelRecommendFragment3 for the next page of recommended channels. */
class RecommendMoreListener implements PullStateListener {

    final ChannelRecommendFragment3 fragment;

    RecommendMoreListener(ChannelRecommendFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean down) {
        if (fragment.recommendAdapter.getSelectedIndex() != 1) {
            fragment.loadRecommend(false, false);
        }
    }
}
