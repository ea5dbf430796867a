/*
 * Handles the result of a topics/tpgetarealist request for GankTopicsFragment, filling its adapter
 * and paging state and ending the refresh on both success and failure.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsTpgetarealist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class TopicsCallback extends ApiAsyncTask<TopicsTpgetarealist> {

    final GankTopicsFragment owner;

    TopicsCallback(GankTopicsFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(TopicsTpgetarealist data) {
        super.onSuccess(data);
        TopicsTpgetarealist.TopicsTpgetarealistData dt = data.data;
        // Page 1 or lower starts over by clearing the adapter and the exposure tracker; later
        // pages append.
        if (dt.getPage() <= 1) {
            owner.itemsAdapter.clear();
            owner.exposureTracker.reset();
        }
        owner.itemsAdapter.addAll(dt.questions);
        // The next request sends these cursors back, and page feeds the next start page. A
        // lastpage of 0 keeps load-more attached, while any other value removes it.
        owner.itemsAdapter.setSinceId(dt.maxid);
        owner.itemsAdapter.setFirstId(dt.sinceid);
        owner.itemsAdapter.setHighlightIndex(dt.page);
        owner.itemsAdapter.setSelectedIndex(dt.lastpage);

        // The adapter is attached only when the list has none, so later responses reuse it.
        if (owner.getListView().getAdapter() == null)
            owner.getListView().setAdapter(owner.itemsAdapter);

        owner.setListShown(true);
        owner.getListView().onRefreshComplete();
        owner.getListView().setOnLoadMoreListener(
                dt.lastpage == 0 ? owner.loadMoreScrollListener : null);

        // The no-update hint (a tap opens the channels) binds only for refresh loads whose response
        // has hasnew == 1.
        if (owner.refreshing && dt.hasnew == 1)
            owner.bindRetryButton();
    }

    @Override
    protected void onError(int code, String error) {
        // On failure the adapter is still attached and the refresh indicator ended, so the list
        // does not stay in its loading state. The error text is shown as a toast.
        super.onError(code, error);
        if (owner.getListView().getAdapter() == null)
            owner.getListView().setAdapter(owner.itemsAdapter);
        CommonUtils.showToast(owner.getActivity(), error);

        owner.setListShown(true);
        owner.getListView().onRefreshComplete();
    }
}
