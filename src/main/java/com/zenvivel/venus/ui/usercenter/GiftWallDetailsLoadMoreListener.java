/*
 * Reacts to the list reporting that scrolling has finished by asking GiftWallDetailsActivity to
 * load gift wall details with the flag true.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class GiftWallDetailsLoadMoreListener  implements ScrollFinishListener {

    final GiftWallDetailsActivity activity;

    GiftWallDetailsLoadMoreListener(GiftWallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView absListView) {
        // Loading always passes true here, whatever the list's state.
        activity.loadGiftWallDetails(true);
    }
}
