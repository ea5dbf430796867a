/*
 * Turns a finished pull on the comment list into a full reload: onScrollFinished always calls
 * loadComments(true), which requests start page -1.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class PullRefreshListener implements ScrollFinishListener {
    final GankDetailFragment3 fragment;

    PullRefreshListener(GankDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        fragment.loadComments(true);
    }
}
