/*
 * Runnable performing an item click on an HDHorizontalScrollView for the position stored in its
 * field; ResetPressRunnable calls run directly.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

class PerformClickRunnable extends WindowAttachTracker implements Runnable {
    /**
     * Adapter position to click, set before run; INVALID_POSITION or a position at or beyond the
     * adapter count skips the click.
     */
    int position;

    PerformClickRunnable(HDHorizontalScrollView scrollView) {
        super(scrollView);
    }

    public void run() {
        // Data set must also be stable, and we must be attached to
        // window
        if (!(scrollView.dataChanged)) {
            final ListAdapter adapter = scrollView.adapter;
            final int motionPosition = position;
            // Checks for a missing or empty adapter, an out-of-range position and a detached view.
            // The child is then found relative to firstPosition, and a position scrolled off
            // screen gives null, so no click is made.
            if ((adapter != null) && (scrollView.itemCount > 0)
                    && (motionPosition != AdapterView.INVALID_POSITION)
                    && (motionPosition < adapter.getCount()) && isStillAttached()) {
                final View view = scrollView.getChildAt(motionPosition
                        - scrollView.firstPosition);
                if (view != null) {
                    scrollView.performItemClick(view, motionPosition,
                            adapter.getItemId(motionPosition));
                }
            }
        }
    }
}
