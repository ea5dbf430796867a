/*
 * Applies one page of the hottest-argue response to ArgueListFragment's itemsAdapter. It stores
 * the paging numbers, clears old rows on refresh, appends the new questions and ends the load-more
 * state. It then decides from lastpage whether further pages may be requested. Nothing is applied
 * once the fragment's activity is gone or finishing.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGethottestlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ArgueListCallback extends ApiAsyncTask<ArguesGethottestlist> {
    final ArgueListFragment argueFragment;
    final boolean refresh;

    ArgueListCallback(ArgueListFragment fragment, Fragment f, boolean refresh) {
        super(f);
        argueFragment = fragment;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(ArguesGethottestlist objectValue) {
        // The response can arrive after the screen is closed; every later step touches the list
        // views, so the whole update is skipped then.
        if (argueFragment.getActivity() != null && !argueFragment.getActivity().isFinishing()) {
            ArguesGethottestlist.ArguesGethottestlistData data = objectValue.getData();

            argueFragment.itemsAdapter.setLastPage(data.getLastpage());
            argueFragment.itemsAdapter.setPage(data.getPage());
            // Clearing happens after the page numbers are stored and before the append, so a
            // refresh replaces the rows instead of adding to them.
            if(refresh) {
                argueFragment.itemsAdapter.clearItems();
            }
            // itemsAdapter is attached to the list the first time getListAdapter() reports none.
            if(argueFragment.getListAdapter() == null) {
                argueFragment.setListAdapter(argueFragment.itemsAdapter);
            }
            argueFragment.itemsAdapter.addItems(data.getQuestions());

            argueFragment.getListView().onLoadMoreComplete();
            // A lastpage value of 1 removes the load-more listener, so scrolling requests no
            // further pages; any other value keeps paging through loadMoreScrollListener.
            if (argueFragment.itemsAdapter.getLastPage() != 1)
                argueFragment.getListView().setOnLoadMoreListener(argueFragment.loadMoreScrollListener);
            else if(argueFragment.itemsAdapter.getLastPage() == 1)
                argueFragment.getListView().setOnLoadMoreListener(null);

            // The update notice needs both a refresh and at least one question, e.g. 3 questions
            // on refresh gives a notice containing 3, while a load-more page never shows one.
            if (data.getQuestions().size() > 0 && refresh)
                argueFragment.setMessage("你有" + data.getQuestions().size() + "个杠题更新");
            argueFragment.setListShown(true);
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
    }
}
