/*
 * Scroll listener for GetPackageV2Activity's list that removes the activity's reply tool fragment
 * once the user starts scrolling.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

class FragmentScrollListener implements AbsListView.OnScrollListener {
    final GetPackageV2Activity activity;

    FragmentScrollListener(GetPackageV2Activity getPackageV2Activity) {
        this.activity = getPackageV2Activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // State 1 is AbsListView.SCROLL_STATE_TOUCH_SCROLL, so removal happens when a drag begins,
        // not on fling or idle.
        if (scrollState == 1 && activity.replyToolFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(activity.replyToolFragment).commit();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
