/*
 * Applies a gift wall details reply to GiftWallDetailsActivity. It records the paging values,
 * optionally clears the adapter, and appends the items. It then ends the list's loading state and
 * enables load-more unless the adapter's selected index is 1. If the activity is finishing, both
 * the success and error paths return without touching views.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGiftwalldetails;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftWallDetailsCallback extends ApiAsyncTask<UsercenterGiftwalldetails> {

    final GiftWallDetailsActivity activity;

    final boolean refresh;

    GiftWallDetailsCallback(GiftWallDetailsActivity activity, Fragment fragment, boolean refresh) {
        super(fragment);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(UsercenterGiftwalldetails usercenterGiftwalldetails) {
        super.onSuccess(usercenterGiftwalldetails);

        // The activity's views are not touched if it is already finishing when the reply arrives.
        if (activity.isFinishing()) {
            return;
        }
        // The empty-view listener is attached only after a successful load.
        activity.listFragment.getListView().setOnEmptyViewListener(activity.pendingListener);

        final UsercenterGiftwalldetails.UsercenterGiftwalldetailsData data = usercenterGiftwalldetails.data;
        // The last page and current page are kept on the adapter as its paging markers.
        activity.detailsAdapter.setLastId(data.lastpage);
        activity.detailsAdapter.setSinceId(data.getPage());
        // With refresh set, old rows are cleared before the new ones are added, so the list holds
        // only this page. Without it, the page is appended.
        if (refresh) {
            activity.detailsAdapter.clear();
        }
        activity.detailsAdapter.addAll(data.items);
        activity.listFragment.setRefreshing(true);
        activity.listFragment.getListView().finishLoad();
        // Load-more is removed when the selected index is 1, which matches
        // GiftWallDetailsScrollListener skipping loads in that case.
        activity.listFragment.getListView().setOnLoadMoreListener(activity.detailsAdapter.getSelectedIndex() != 1 ? activity.scrollListener : null);


    }

    @Override
    protected void onError(int rescode, String resmsg) {
        super.onError(rescode, resmsg);
        if (activity.isFinishing()) {
            return;
        }
        // On error the list contents stay as they are; only the loading indicators are reset.
        activity.listFragment.setRefreshing(true);
        activity.listFragment.getListView().finishLoad();
    }
}
