package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AdapterView;

class LongPressCheck extends WindowAttachTracker implements Runnable {

    final HDHorizontalScrollView scrollView2;

    LongPressCheck(HDHorizontalScrollView scrollView) {
        super(scrollView);
        this.scrollView2 = scrollView;
    }

    public void run() {
        int pos = scrollView2.motionPosition;
        // Children hold only the visible items, so the child index is the adapter position minus
        // firstPosition.
        final View child = scrollView2.getChildAt(pos - scrollView2.firstPosition);
        if (child != null) {
            final long longPressId = scrollView2.adapter.getItemId(scrollView2.motionPosition);
            boolean handled = false;
            // The long press fires only if the view is still attached and the data is unchanged.
            // If it is not handled, touchMode becomes 2 and the press is left in place.
            if (isStillAttached() && (!scrollView2.dataChanged)) {
                handled = scrollView2.performLongPress(child, pos, longPressId);
            }
            if (handled) {
                scrollView2.touchMode = AdapterView.INVALID_POSITION;
                scrollView2.setPressed(false);
                child.setPressed(false);
            } else {
                scrollView2.touchMode = 2;
            }
        }
    }
}
