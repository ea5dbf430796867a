/*
 * Runnable that acts on a long press over an HDHorizontalScrollView child. It looks up the child
 * at motionPosition and performs the long press only while still attached and with unchanged data.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AdapterView;

class LongPressCheck extends WindowAttachTracker implements Runnable {

    LongPressCheck(HDHorizontalScrollView scrollView) {
        super(scrollView);
    }

    public void run() {
        int pos = scrollView.motionPosition;
        // Children are indexed from firstPosition, e.g. motionPosition 7 with firstPosition 5
        // gives child 2; a position outside the visible range gives null and nothing happens.
        final View child = scrollView.getChildAt(pos - scrollView.firstPosition);
        if (child != null) {
            final long longPressId = scrollView.adapter.getItemId(scrollView.motionPosition);
            boolean handled = false;
            if (isStillAttached() && (!scrollView.dataChanged)) {
                handled = scrollView.performLongPress(child, pos, longPressId);
            }
            // A handled press sets touchMode to INVALID_POSITION and clears pressed state on both
            // views; otherwise touchMode becomes 2.
            if (handled) {
                scrollView.touchMode = AdapterView.INVALID_POSITION;
                scrollView.setPressed(false);
                child.setPressed(false);
            } else {
                scrollView.touchMode = 2;
            }
        }
    }
}
