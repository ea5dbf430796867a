/*
 * Applies one page of the favourites list to FavouriteFragment's adapter and list view, and ends
 * the list's loading state on success or error.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGetfavoritelist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FavouriteListCallback extends ApiAsyncTask<ArguesGetfavoritelist> {
    final FavouriteFragment fragment;

    FavouriteListCallback(FavouriteFragment fragment,
                          Fragment host) {
        super(host);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(ArguesGetfavoritelist result) {
        ArguesGetfavoritelist.ArguesGetfavoritelistData data = result.data;
        // A first page (page 1 or below) replaces the contents; later pages append.
        if (data.page <= 1) {
            fragment.itemsAdapter.clear();
        }
        fragment.itemsAdapter.addAll(data.lists);
        // selectedIndex keeps the server's lastpage flag and highlightIndex the page number, which
        // setListShownInternal uses for the next startpage.
        fragment.itemsAdapter.setSelectedIndex(data.lastpage);
        fragment.itemsAdapter.setHighlightIndex(data.page);
        if (fragment.getListView().getAdapter() == null) {
            fragment.getListView().setAdapter(fragment.itemsAdapter);
        }
        fragment.setListShown(true);
        // Load-more is switched off once lastpage is 1, so no further page is requested.
        fragment.getListView().setOnLoadMoreListener(data.lastpage == 1 ? null : fragment.
                loadMoreScrollListener);
        fragment.getListView().onLoadComplete();
    }

    @Override
    protected void onError(int errno, String message) {
        super.onError(errno, message);
        fragment.getListView().onLoadComplete();
    }
}
