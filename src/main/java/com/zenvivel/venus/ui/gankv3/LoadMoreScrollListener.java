/*
 * Pull listener for GankDetailFragment2 that asks the host for more comments from the highlighted
 * or the full list, as showOnlyHighlight decides. When the adapter's selected index equals 1 the
 * pull does nothing. The pulldown argument is not read.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreScrollListener implements PullStateListener {

    final GankDetailFragment2 host;

    LoadMoreScrollListener(GankDetailFragment2 fc) {
        host = fc;
    }

    @Override
    public void onPullStateChanged(AbsListView v, boolean pulldown) {
        if (host.commentAdapter.getSelectedIndex() != 1) {
            if (host.showOnlyHighlight) {
                host.loadHighlightComments(false, false);
            } else {
                host.loadAllComments(false, false);
            }
        }
    }

}
