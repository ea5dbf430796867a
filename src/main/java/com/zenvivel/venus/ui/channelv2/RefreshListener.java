/*
 * When the list's scroll finishes, reloads the user's channels with the refresh flag set, so the
 * request asks for page -1.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class RefreshListener implements ScrollFinishListener {
    final MyChannelFragment host;

    RefreshListener(MyChannelFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollFinished(AbsListView absListView) {
        host.loadMyChannels(true);
    }
}
