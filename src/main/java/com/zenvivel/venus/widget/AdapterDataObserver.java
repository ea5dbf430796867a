/*
 * Observes an adapter's data set and writes the result into the package-private state of an
 * HDHorizontalScrollView, then requests layout. On change it records old and new item counts and
 * either restores saved state or has the view remember its sync state. On invalidation it saves
 * state when ids are stable, zeroes the count and clears current and next selection and pending
 * sync.
 */
package com.zenvivel.venus.widget;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.widget.AdapterView;

class AdapterDataObserver extends DataSetObserver {
    final HDHorizontalScrollView scrollView;

    /**
     * State captured by onInvalidated and held for a later onChanged.
     */
    private Parcelable savedState = null;

    AdapterDataObserver(HDHorizontalScrollView scrollView) {
        super();
        this.scrollView = scrollView;
    }

    @Override
    public void onChanged() {
        scrollView.dataChanged = true;
        scrollView.oldItemCount = scrollView.itemCount;
        scrollView.itemCount = scrollView.getAdapter().getCount();

        // Restores only when ids are stable and the count grows from 0 to more, e.g. oldItemCount
        // 0 and itemCount 12; the state is then dropped so it is applied once.
        if (scrollView.hasStableIds && (savedState != null)
                && (scrollView.oldItemCount == 0) && (scrollView.itemCount > 0)) {
            scrollView.onRestoreInstanceState(savedState);
            savedState = null;
        } else {
            scrollView.rememberSyncState();
        }
        scrollView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        scrollView.dataChanged = true;

        if (scrollView.hasStableIds) {
            savedState = scrollView.onSaveInstanceState();
        }

        scrollView.oldItemCount = scrollView.itemCount;
        scrollView.itemCount = 0;
        scrollView.selectedPosition = AdapterView.INVALID_POSITION;
        scrollView.selectedRowId = AdapterView.INVALID_ROW_ID;
        scrollView.nextSelectedPosition = AdapterView.INVALID_POSITION;
        scrollView.nextSelectedRowId = AdapterView.INVALID_ROW_ID;
        scrollView.needSync = false;
        scrollView.requestLayout();
    }
}
