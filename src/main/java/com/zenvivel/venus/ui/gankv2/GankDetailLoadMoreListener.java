package com.zenvivel.venus.ui.gankv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/**
 * Load-more hook of GankDetailFragment's comment list: pulling at the bottom loads the next
 * comments without clearing the list (the refresh listener, GankLoadMoreListener, clears it).
 */
class GankDetailLoadMoreListener implements PullStateListener {
    final GankDetailFragment owner;

    GankDetailLoadMoreListener(GankDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean down) {
        owner.loadComments(false);
    }
}
