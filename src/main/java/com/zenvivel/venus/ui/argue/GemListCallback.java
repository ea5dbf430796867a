/*
 * Handles the reply to an argues/getgemlist request that a GemListFragment sends. On success, if
 * the owner's activity is still running, it copies both pairs of since and max cursors, lastpage
 * and page into the owner's itemsAdapter. On a refresh it then clears the adapter, attaches the
 * adapter if none is set yet, appends the questions and turns load-more on or off by lastpage. On
 * error the base handler runs first, then the list view shows a load failure.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGetgemlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GemListCallback extends ApiAsyncTask<ArguesGetgemlist> {

    final boolean isRefresh;
    final GemListFragment owner;

    GemListCallback(GemListFragment owner, Fragment fragment, boolean isRefresh) {
        super(fragment);
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(final ArguesGetgemlist result) {

        // Once the activity is gone or finishing, no state is changed and no views are touched.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            ArguesGetgemlist.ArguesGetgemlistData data = result.getData();
            owner.itemsAdapter.setSinceid1(data.getSinceid1());
            owner.itemsAdapter.setSinceid2(data.getSinceid2());
            owner.itemsAdapter.setMaxid1(data.getMaxid1());
            owner.itemsAdapter.setMaxid2(data.getMaxid2());
            owner.itemsAdapter.setLastpage(data.getLastpage());
            owner.itemsAdapter.setPage(data.getPage());
            if (isRefresh) {
                owner.itemsAdapter.clear();
            }
            if (owner.getListAdapter() == null) owner.setListAdapter(owner.itemsAdapter);
            owner.itemsAdapter.addQuestions(data.getQuestions());
            owner.getListView().finishLoading();
            // A lastpage of 1 removes the load-more listener, and any other value attaches
            // loadMoreScrollListener.
            if (owner.itemsAdapter.getLastpage() != 1) {
                owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
            } else if (owner.itemsAdapter.getLastpage() == 1) {
                owner.getListView().setOnLoadMoreListener(null);
            }

            // Only a refresh that returns at least one question shows the count, e.g. 3 questions
            // give 你有3个杠题更新.
            if (data.getQuestions().size() > 0 && isRefresh) {
                owner.setMessage((CharSequence) ("你有" + data.getQuestions().size() + "个杠题更新"));
            }

            owner.setListShown(true);

        }

    }

    @Override
    protected void onError(int code, String errdesc) {
        super.onError(code, errdesc);
        owner.getListView().showLoadFailed();
    }

}
