/*
 * Pull-to-refresh handler for RecentVisitorsFragment: once the pull scroll finishes, it reloads
 * the visitors from the first page and replaces the current list.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class RefreshListener implements ScrollFinishListener {
    final RecentVisitorsFragment fragment;
 
    RefreshListener(RecentVisitorsFragment owner) {
        this.fragment = owner;
    }
 
    @Override
    public void onScrollFinished(AbsListView list) {
        this.fragment.loadVisitors(true);
    }
}
