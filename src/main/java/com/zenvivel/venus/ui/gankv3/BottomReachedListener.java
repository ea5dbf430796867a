/*
 * Scroll-end listener for GankDetailFragment2. Once scrolling finishes, it asks the host for more
 * comments from either the highlighted-only list or the full list, as the host's showOnlyHighlight
 * flag decides.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class BottomReachedListener implements ScrollFinishListener {

    final GankDetailFragment2 host;

    BottomReachedListener(GankDetailFragment2 fc) {
        host = fc;
    }

    @Override
    public void onScrollFinished(AbsListView v) {
        if (host.showOnlyHighlight) {
            host.loadHighlightComments(true, false);
        } else {
            host.loadAllComments(true, false);
        }
    }
}
