package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUgiftrank;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Same paging flow as ChannelListCallback2, for fm/ugiftrank and without footer handling.
 */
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
        fragment.adapter2.setSelectedIndex(data.lastpage);
        fragment.adapter2.setHighlightIndex(data.page);

        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.adapter2);
        }

        // A refresh replaces rankData. Load-more appends to rankData.list, which needs an earlier
        // refresh.
        if (isRefresh) {
            fragment.adapter2.clear();
            fragment.rankData = data;
        } else {
            fragment.rankData.list.addAll(data.list);
        }

        fragment.rankData.setLastpage(data.lastpage);
        fragment.rankData.setPage(data.page);
        fragment.adapter2.addAll(data.list);
        // A lastpage of 1 then removes the load-more listener, so no further page is requested.
        fragment
                .getListView()
                .finishLoading();

        // hide pull up view
        fragment
                .getListView()
                .setOnLoadMoreListener(
                        fragment.adapter2.getSelectedIndex() == 1 ? null : fragment.loadMoreScrollListener);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);

        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.adapter2);
        }
        fragment.setListShown(true);
        fragment
                .getListView()
                .finishLoading();
    }

}
