/*
 * Requests the next gift page whenever the list's pull state changes, unless the adapter's
 * selected index (lastpage, stored by GiftListCallback) is 1; the direction flag is not used, and
 * the request appends rows.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class GiftListScrollListener implements PullStateListener {
    final UsercenterGiftActivity activity;

    GiftListScrollListener(UsercenterGiftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPullStateChanged(AbsListView listView, boolean down) {
        if (activity.giftAdapter.getSelectedIndex() != 1)
            activity.requestGiftList(activity.accountId, false);
    }
}
