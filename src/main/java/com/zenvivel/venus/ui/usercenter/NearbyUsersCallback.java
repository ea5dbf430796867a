/*
 * Applies a nearby-users response to the fragment's adapter: it stores the paging values, clears
 * old rows on a full reload, appends the new users, attaches the adapter on the first success and
 * turns load-more on or off. On error the list shows a failed load.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGetusersnearby;
import com.zenvivel.venus.model.UsercenterGetusersnearby.UsercenterGetusersnearbyData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class NearbyUsersCallback extends ApiAsyncTask<UsercenterGetusersnearby> {

    final boolean refresh;
    final UserNearbyFragment owner;

    NearbyUsersCallback(UserNearbyFragment _owner, Fragment fragment, boolean _refresh) {
        super(fragment);
        owner = _owner;
        refresh = _refresh;
    }

    @Override
    protected void onSuccess(UsercenterGetusersnearby resp) {
        UsercenterGetusersnearbyData d = resp.getData();

        // The page stored by setHighlightIndex is the value the next load-more request adds one to
        // in setListShownInternal.
        owner.itemsAdapter.setLastId(d.lastpage);
        owner.itemsAdapter.setHighlightIndex(d.page);
        // refresh is the isEnsureList flag of the request, so only a full reload drops the rows
        // already shown.
        if (refresh) {
            owner.itemsAdapter.clear();
        }
        owner.itemsAdapter.addAll(d.users);
        owner.getListView().onRefreshComplete();
        if (owner.getListView().getAdapter() == null) {
            owner.getListView().setAdapter(owner.itemsAdapter);
        }

        // Load-more stays attached unless getSelectedIndex() returns 1, in which case the listener
        // is removed.
        if (owner.itemsAdapter.getSelectedIndex() != 1) {
            owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
        } else if (owner.itemsAdapter.getSelectedIndex() == 1) {
            owner.getListView().setOnLoadMoreListener(null);
        }

        owner.getListView().onRefreshComplete();
        owner.setListShown(true);

    }

    @Override
    protected void onError(int errType, String errMsg) {
        super.onError(errType, errMsg);
        owner.getListView().onLoadFailed();

    }
}
