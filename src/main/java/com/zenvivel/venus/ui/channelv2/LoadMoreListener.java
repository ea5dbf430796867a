/*
 * Loads the next page of the user's channels when the list signals a pull, unless the adapter's
 * selected index, which holds the server's lastpage value, is 1.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreListener implements PullStateListener {
    final MyChannelFragment host;

    LoadMoreListener(MyChannelFragment host) {
        this.host = host;
    }

    @Override
    public void onPullStateChanged(AbsListView absListView, boolean refresh) {
        if (host.adapter.getSelectedIndex() != 1) {
            host.loadMyChannels(false);
        }
    }
}
