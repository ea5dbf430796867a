/*
 * Long-press tick: each run adds one, shows the badge and posts itself again after the cell's
 * delay, until a touch-up or cancel removes it.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

/**
 * 长点击处理Runnable
 *
 */
class RepeatCountRunnable implements Runnable {

    final GiftItemView item;

    RepeatCountRunnable(GiftItemView owner) {
        item = owner;
    }

    @Override
    public void run() {
        item.count++;
        item.countView.setVisibility(View.VISIBLE);
        item.countView.setText(String.valueOf(item.count));
        item.postDelayed(item.repeatAction, item.delay);
    }
}
