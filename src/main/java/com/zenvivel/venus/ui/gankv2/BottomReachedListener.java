/*
 * Shows the owner's list with both flags true when a scroll finishes. The base
 * setListShownInternal body is empty, so only an override has any effect.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class BottomReachedListener implements ScrollFinishListener {
    final GankBaseListFragment owner;

    BottomReachedListener(GankBaseListFragment gankBaseListFragment) {
        this.owner = gankBaseListFragment;
    }

    @Override
    public void onScrollFinished(AbsListView listview) {
        owner.setListShownInternal(true, true);
    }
}
