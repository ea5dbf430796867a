/*
 * When the list widget reports a finished scroll, it calls FeedUplistActivity.loadFeeds(true) to
 * fetch more feeds.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class LoadMoreListener2 implements ScrollFinishListener {
    final FeedUplistActivity activity;

    LoadMoreListener2(FeedUplistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        activity.loadFeeds(true);
    }
}
