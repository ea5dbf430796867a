/*
 * Applies a page of the up-list response to FeedUplistActivity. The paging markers from the
 * response go into the activity's list adapter, and the rows are appended, after a clear when
 * isRefresh was set. Load-more is then attached or removed according to the adapter's selected
 * index. On error it only reveals the list and ends the loading state.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.FeedsGetuplist;
import com.zenvivel.venus.model.FeedsGetuplist.FeedsGetuplistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FeedUplistCallback extends ApiAsyncTask<FeedsGetuplist> {

    final FeedUplistActivity activity;
    final boolean isRefresh;

    FeedUplistCallback(FeedUplistActivity activity, Context context,
            boolean isRefresh) {
        super(context);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(FeedsGetuplist result) {
        super.onSuccess(result);

        // When the activity is finishing, a response gets only the base handling and touches no
        // views.
        if (!activity.isFinishing()) {
            FeedsGetuplistData data = result.data;

            activity.listFragment.setListShown(true);

            activity.listCallback.setLastId(data.lastpage);
            activity.listCallback.setHighlightIndex(data.page);

            activity.listCallback.setSinceId(data.maxid);
            activity.listCallback.setFirstId(data.sinceid);

            if (isRefresh) {
                activity.listCallback.clear();
            }

            activity.listCallback.addAll(data.lists);

            activity.listFragment.getListView().onLoadComplete();
            // A selected index of 1 turns load-more off. Any other value attaches scrollListener,
            // the same condition FeedUplistLoadMoreListener checks.
            activity.listFragment.getListView().setOnLoadMoreListener(activity.listCallback.getSelectedIndex() != 1 ? activity.scrollListener : null);
        }
    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);
        activity.listFragment.setListShown(true);
        activity.listFragment.getListView().onLoadComplete();
    }
}
