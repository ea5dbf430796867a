/*
 * Scroll-end hook for the blacklist: each time scrolling finishes it asks the activity to load the
 * blacklist again, passing true.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class BlacklistLoadMoreListener implements ScrollFinishListener {
    final ChannelBlacklistActivity activity;

    BlacklistLoadMoreListener(ChannelBlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView absListView) {
        activity.loadBlacklist(true);
    }
}
