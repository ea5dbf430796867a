/*
 * Applies a usercenter/getrecentvisitors reply to RecentVisitorsFragment. On success it records
 * the page numbers in the adapter, clears the adapter first when reset is set and appends the
 * visitors. It also attaches the adapter on first use, marks the refresh complete, turns load-more
 * on or off and updates the header counts. On error it only marks the refresh complete.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGetrecentvisitors;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors.UsercenterGetrecentvisitorsData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class VisitorsLoadTask extends ApiAsyncTask<UsercenterGetrecentvisitors> {
    final RecentVisitorsFragment fragment;
    final boolean reset;
 
    VisitorsLoadTask(RecentVisitorsFragment owner, Fragment host, boolean reset) {
        super(host);
        this.fragment = owner;
        this.reset = reset;
    }
 
    @Override
    protected void onSuccess(UsercenterGetrecentvisitors result) {
        // Nothing is touched when the task was cancelled, or when the activity is gone or
        // finishing.
        if (!isCancelled()) {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getListView().setEmptyViewListener(fragment.emptyViewFactory, 0);
                UsercenterGetrecentvisitorsData data = result.getData();
                fragment.visitorAdapter.setLastId(data.lastpage);
                fragment.visitorAdapter.setHighlightIndex(data.page);
                if (reset) {
                	fragment.visitorAdapter.clear();
                }
                fragment.visitorAdapter.addAll(data.getVisitors());
                // The adapter is attached only on the first successful load, and header padding is
                // applied at that same moment.
                if (fragment.getListAdapter() == null) {
                	fragment.setListAdapter(fragment.visitorAdapter);
                	fragment.applyHeaderPadding();
                }
                fragment.getListView().onRefreshComplete();
                // Load-more stays on only while the adapter's selected index is not 1, the same
                // test LoadMoreListener uses.
                if (fragment.visitorAdapter.getSelectedIndex() != 1) {
                    fragment.getListView().setOnLoadMoreListener(fragment.stateListener);
                } else {
                    fragment.getListView().setOnLoadMoreListener(null);
                }
                
                // recentvisitorcount fills today's count, and totalvisitorcount fills the history
                // count.
                fragment.updateVisitorCounts(data.recentvisitorcount,data.totalvisitorcount);
            }
        }
    }
 
    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
        	fragment.getListView().onRefreshComplete();
        }
    }
}
