/*
 * Handles the reply to an argues/getnewbielist request that a NewbieListFragment sends. It works
 * like the gem list callback but with one cursor pair: the reply's sinceid and maxid go into the
 * adapter's sinceid1 and maxid1, along with lastpage and page, and sinceid2 and maxid2 are left
 * untouched. On a refresh the adapter is cleared before the new questions are appended. On error
 * the base handler runs, then the list view shows a load failure.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGetnewbielist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class NewbieListCallback extends ApiAsyncTask<ArguesGetnewbielist> {

    final boolean isRefresh;
    final NewbieListFragment owner;

    NewbieListCallback(NewbieListFragment owner, Fragment fragment, boolean isRefresh) {
        super(fragment);
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(final ArguesGetnewbielist result) {

        // Once the activity is gone or finishing, no state is changed and no views are touched.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            ArguesGetnewbielist.ArguesGetnewbielistData data = result.getData();
            owner.itemsAdapter.setSinceid1(data.getSinceid());
            owner.itemsAdapter.setMaxid1(data.getMaxid());
            owner.itemsAdapter.setLastpage(data.getLastpage());
            owner.itemsAdapter.setPage(data.getPage());
            if (isRefresh) {
                owner.itemsAdapter.clear();
            }
            if (owner.getListAdapter() == null) owner.setListAdapter(owner.itemsAdapter);
            owner.itemsAdapter.addQuestions(data.getQuestions());
            owner.getListView().finishLoading();
            // A lastpage of 1 detaches load-more, and any other value keeps loadMoreScrollListener
            // attached.
            if (owner.itemsAdapter.getLastpage() != 1) {
                owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
            } else if (owner.itemsAdapter.getLastpage() == 1) {
                owner.getListView().setOnLoadMoreListener(null);
            }

            // Only a refresh that returns at least one question shows the count, e.g. 4 questions
            // give 你有4个杠题更新.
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
