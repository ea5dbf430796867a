/*
 * Does nothing on click; registering it makes GiftItemView clickable, so it keeps receiving touch
 * events.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

/**
 * 空点击事件
 *
 */
class EmptyClickListener implements View.OnClickListener {

    final GiftItemView item;

    EmptyClickListener(GiftItemView owner) {
        item = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
