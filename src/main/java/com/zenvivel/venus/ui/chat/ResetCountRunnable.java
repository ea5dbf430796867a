/*
 * Runs 600 ms after a release: it reports the count to the listener first, then hides the badge
 * and zeroes the count.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

/**
 * 点击完成处理Runnable
 *
 */
class ResetCountRunnable implements Runnable {

    final GiftItemView item;

    ResetCountRunnable(GiftItemView owner) {
        item = owner;
    }

    @Override
    public void run() {
        if (item.listener != null) {
            item.listener.onItemClick(item, item.count);
        }
        item.countView.setVisibility(View.INVISIBLE);
        item.count = 0;
    }
}
