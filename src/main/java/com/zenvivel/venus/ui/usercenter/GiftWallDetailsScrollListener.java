/*
 * Reacts to pull state changes on the gift wall details list by loading details with the flag
 * false, unless the details adapter's selected index is 1.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class GiftWallDetailsScrollListener implements PullStateListener {

    final GiftWallDetailsActivity activity;

    GiftWallDetailsScrollListener(GiftWallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStateChanged(AbsListView absListView, boolean reachTill) {
        // When the selected index is 1, no load is started. GiftWallDetailsCallback also removes
        // load-more in that case.
        if (activity.detailsAdapter.getSelectedIndex() != 1) {
            activity.loadGiftWallDetails(false);
        }

    }
}
