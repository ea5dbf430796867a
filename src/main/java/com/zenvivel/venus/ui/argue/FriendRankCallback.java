/*
 * Applies one page of the ranking reply to FriendRankFragment's adapter and list view. Paging
 * state is copied first. Page 1 replaces the rows and later pages append. The load-more listener
 * stays attached only while lastpage is not 1. Errors just end the loading state.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmGetparent;
import com.zenvivel.venus.model.FmGetparent.FmGetparentData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FriendRankCallback extends ApiAsyncTask<FmGetparent> {
    final FriendRankFragment fragment;

    FriendRankCallback(FriendRankFragment rankFragment, Fragment fragment) {
        super(fragment);
        this.fragment = rankFragment;
    }

    @Override
    protected void onSuccess(FmGetparent result) {
        super.onSuccess(result);
        FmGetparentData data = result.getData();
        fragment.itemsAdapter.setLastPage(data.lastpage);
        fragment.itemsAdapter.setCurrentPage(data.page);
        fragment.itemsAdapter.setMaxId(data.maxid);
        fragment.itemsAdapter.setSinceId(data.sinceid);
        // A first page means a fresh load, so old rows are dropped before the new ones are added.
        if (data.page == 1) {
            fragment.itemsAdapter.clear();

        }

        if (fragment.getListView().getAdapter() == null) {
            fragment.getListView().setAdapter(fragment.itemsAdapter);
        }
            fragment.setListShown(true);

        fragment.itemsAdapter.addItems(data.items);
        fragment.getListView().onLoadMoreComplete();
        // A lastpage of 1 marks the final page, and removing the listener stops further load-more
        // requests.
        fragment.getListView().setOnLoadMoreListener(
                fragment.itemsAdapter.getLastPage() != 1 ? fragment.loadMoreScrollListener
                        : null);
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
        fragment.setListShown(true);
        fragment.getListView().onLoadMoreComplete();
    }
}
