/*
 * Serves as the fragment's refresh listener: it reloads the gift and like list by calling
 * GiftAndPraiseFragment.loadData each time the list reports a finished scroll.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class GiftRefreshListener implements ScrollFinishListener {

    final GiftAndPraiseFragment fragment;

    GiftRefreshListener(GiftAndPraiseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        fragment.loadData();
    }
}
