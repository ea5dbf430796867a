/*
 * Whenever the list's refresh scroll finishes, reloads the popularity ranking from its first page
 * by calling loadHottest with the refresh flag set.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class HottestRefreshListener implements ScrollFinishListener {


    final ChannelHottestFragment fragment;

    HottestRefreshListener(ChannelHottestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollFinished(AbsListView listView) {
        fragment.loadHottest(true);
    }
}
