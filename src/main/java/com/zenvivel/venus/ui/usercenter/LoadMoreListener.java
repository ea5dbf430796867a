/*
 * Load-more trigger for RecentVisitorsFragment: on a pull-state change it requests the next page
 * through loadVisitors(false), unless the adapter's selected index is 1.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreListener implements PullStateListener {
    final RecentVisitorsFragment fragment;
 
    LoadMoreListener(RecentVisitorsFragment owner) {
        this.fragment = owner;
    }
 
    @Override
    public void onPullStateChanged(AbsListView listView, boolean pulledUp) {
        if (this.fragment.visitorAdapter.getSelectedIndex() != 1) {
            this.fragment.loadVisitors(false);
        }
    }
}
