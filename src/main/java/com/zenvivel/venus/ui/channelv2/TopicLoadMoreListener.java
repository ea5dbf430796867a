package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/** Asks ChannelTopicFragment for the next page of the channel's programs. */
class TopicLoadMoreListener implements PullStateListener {

    final ChannelTopicFragment fragment;

    TopicLoadMoreListener(ChannelTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean down) {
        if (fragment.adapter.getSelectedIndex() != 1) {
            fragment.loadTopics(false, false);
        }
    }
}
