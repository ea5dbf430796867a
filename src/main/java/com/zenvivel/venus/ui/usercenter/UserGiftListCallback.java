package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGetgiftlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Applies one page of gifts. firstPage decides whether existing rows are replaced or appended.
 */
class UserGiftListCallback extends ApiAsyncTask<UsercenterGetgiftlist> {
    final UserGiftFragment fragment;
    final boolean firstPage;

    UserGiftListCallback(UserGiftFragment userGiftFragment, Fragment hostFragment, boolean firstPage) {
        super(hostFragment);
        fragment = userGiftFragment;
        this.firstPage = firstPage;
    }

    @Override
    protected void onSuccess(UsercenterGetgiftlist usercenterGetgiftlist) {
        super.onSuccess(usercenterGetgiftlist);
        fragment.getListView().setEmptyViewListener(fragment.stateListener, 0);
        UsercenterGetgiftlist.UsercenterGetgiftlistData data = usercenterGetgiftlist.data;
        fragment.giftAdapter.setSinceId(data.getMaxid());
        fragment.giftAdapter.setSelectedIndex(data.lastpage);
        fragment.giftAdapter.setHighlightIndex(data.getPage());
        // A first-page response replaces all rows, so a refresh does not duplicate gifts.
        if (firstPage) {
            fragment.giftAdapter.clear();
        }
        fragment.giftAdapter.addAll(data.gifts);
        // The adapter is attached only once, after the first response.
        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.giftAdapter);
            fragment.onListAdapterSet();
        }
        fragment.getListView().onRefreshComplete();
        // A lastpage value of 1 removes the load-more listener.
        fragment.getListView().setOnLoadMoreListener(
                fragment.giftAdapter.getSelectedIndex() != 1? fragment.loadMoreListener : null);
        fragment.updateGiftCounts(data.newgiftcount, data.todaygiftcount, data.totalgiftcount);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        // The list is touched only while j() is non-null and not finishing and o() is false.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && !fragment.isDetached()) {
            fragment.getListView().onRefreshComplete();
        }
    }
}
