/*
 * Handles the fm/ugiftrank reply for GiftRankFragment. On success it stores the reply's lastpage
 * and page in the adapter's selected and highlight indexes and attaches the adapter on first use.
 * On a refresh it clears the adapter and adopts the reply as rankData; otherwise it appends the
 * page to rankData. It then ends loading and drops the load-more listener when the last-page value
 * is 1. On error it only attaches the adapter if needed, shows the list and ends loading.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUgiftrank;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftRankCallback extends ApiAsyncTask<FmUgiftrank> {

    final GiftRankFragment fragment;
    final boolean isRefresh;

    GiftRankCallback(GiftRankFragment fragment, Context context, boolean isRefresh) {
        super(context);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(FmUgiftrank result) {
        super.onSuccess(result);
        fragment.setListShown(true);

        FmUgiftrank.FmUgiftrankData data = result.data;
        fragment.itemsAdapter.setSelectedIndex(data.lastpage);
        fragment.itemsAdapter.setHighlightIndex(data.page);

        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.itemsAdapter);
        }

        if (isRefresh) {
            fragment.itemsAdapter.clear();
            fragment.rankData = data;
        } else {
            // Appending needs rankData from an earlier refresh; initContent always starts with a
            // refresh.
            fragment.rankData.list.addAll(data.list);
        }

        fragment.rankData.setLastpage(data.lastpage);
        fragment.rankData.setPage(data.page);
        fragment.itemsAdapter.addAll(data.list);
        fragment
                .getListView()
                .finishLoading();

        // hide pull up view
        fragment
                .getListView()
                .setOnLoadMoreListener(
                        fragment.itemsAdapter.getSelectedIndex() == 1 ? null : fragment.loadMoreScrollListener);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);

        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.itemsAdapter);
        }
        fragment.setListShown(true);
        fragment
                .getListView()
                .finishLoading();
    }

}
