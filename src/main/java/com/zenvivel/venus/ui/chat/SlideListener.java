/*
 * Receives SlideTouchListener's row open/close changes and right-swipe positions.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

public interface SlideListener {
    void onSlideStateChanged(View v, boolean isOpen);

    void onItemSwiped(int position);
}
