package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

class PerformClickRunnable extends WindowAttachTracker implements Runnable {
    /**
     * Set by the caller to the adapter position before the task runs.
     */
    int position;
    final HDHorizontalScrollView scrollView3;

    PerformClickRunnable(HDHorizontalScrollView scrollView) {
        super(scrollView);
        this.scrollView3 = scrollView;
    }

    public void run() {
        // Data set must also be stable, and we must be attached to
        // window
        if (!(scrollView3.dataChanged)) {
            final ListAdapter adapter = scrollView3.adapter;
            final int motionPosition = position;
            // The click fires only with an adapter, a non-empty list, a position in range, and the
            // view still attached.
            if ((adapter != null) && (scrollView3.itemCount > 0)
                    && (motionPosition != AdapterView.INVALID_POSITION)
                    && (motionPosition < adapter.getCount()) && isStillAttached()) {
                final View view = scrollView3.getChildAt(motionPosition
                        - scrollView3.firstPosition);
                // The child is null if the item scrolled out of view, and then no click is
                // performed.
                if (view != null) {
                    scrollView3.performItemClick(view, motionPosition,
                            adapter.getItemId(motionPosition));
                }
            }
        }
    }
}
