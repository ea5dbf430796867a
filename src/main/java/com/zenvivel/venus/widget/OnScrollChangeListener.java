/*
 * Callback with two methods reporting position changes and the visible range while an
 * HDHorizontalScrollView scrolls.
 */
package com.zenvivel.venus.widget;

public interface OnScrollChangeListener {
    void onPositionChanged(HDHorizontalScrollView scrollView, int position);

    void onScrolled(HDHorizontalScrollView parent, int firstVisiblePosition, int visibleItemCount,
                    int totalItemCount);
}
