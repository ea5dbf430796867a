/*
 * On a pull state change, calls the owner's setListShownInternal(false, false) unless the
 * adapter's selected index is 1. The done flag is ignored.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreScrollListener implements PullStateListener {
    final GankBaseListFragment owner;

    LoadMoreScrollListener(GankBaseListFragment gankBaseListFragment) {
        this.owner = gankBaseListFragment;
    }

    @Override
    public void onPullStateChanged(AbsListView listview, boolean done) {
        if (owner.itemsAdapter.getSelectedIndex() != 1) {
            owner.setListShownInternal(false, false);
        }
    }
}
