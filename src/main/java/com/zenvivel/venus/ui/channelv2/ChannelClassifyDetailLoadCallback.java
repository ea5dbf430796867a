/*
 * Receives the result of a category detail request and writes it into the owning activity's
 * adapter and list fragment. On success it stores the lastpage and page values, replaces or
 * appends rows, and decides whether reaching the list end may request more. On either outcome it
 * ends the loading and load-more indicators.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmViewcategory;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 查找详情后回调
 */
class ChannelClassifyDetailLoadCallback extends ApiAsyncTask<FmViewcategory> {

    final ChannelClassifyDetailActivity activity;
    /**
     * When true, the existing rows are cleared before the new ones are added.
     */
    final boolean loadMore;

    ChannelClassifyDetailLoadCallback(ChannelClassifyDetailActivity activity,
                                      Context context, boolean loadMore) {
        super(context);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    protected void onSuccess(FmViewcategory fmViewcategory) {
        super.onSuccess(fmViewcategory);

        FmViewcategory.FmViewcategoryData data = fmViewcategory.getData();
        activity.adapter.setLastId(data.getLastpage());
        activity.adapter.setHighlightIndex(data.getPage());
        if (loadMore) {
            activity.adapter.clear();
        }
        activity.adapter.addAll(data.getFms());
        // A nonzero lastpage removes the load-more listener, so no further page is requested; zero
        // keeps activity.loadMoreListener attached.
        activity.listFragment.getListView().setOnLoadMoreListener(
                data.getLastpage() != 0 ? null : activity.loadMoreListener);
        activity.listFragment.getListView().stopLoadMore();
        activity.listFragment.setLoadingComplete(true);
    }

    @Override
    protected void onError(int err_code, String err_msg) {
        super.onError(err_code, err_msg);
        activity.listFragment.setLoadingComplete(true);
        activity.listFragment.getListView().stopLoadMore();
        CommonUtils.showToast(activity, err_msg);
    }
}
