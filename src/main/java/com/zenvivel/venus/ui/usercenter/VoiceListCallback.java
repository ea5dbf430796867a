/*
 * Applies one page of the voice list to UserVoiceListFragment's adapter. A refresh replaces the
 * items, and any other load appends them; the page and lastPage values come from the reply. It
 * then attaches the adapter on the first load, ends the load-more state, switches load-more on or
 * off and shows the list. It also sets HistoryVoiceSignActivity.voiceTypeFlag from whether this
 * page held any items.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGetvoicelist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class VoiceListCallback extends ApiAsyncTask<UsercenterGetvoicelist> {
    final UserVoiceListFragment owner;
    final boolean refresh;

    VoiceListCallback(UserVoiceListFragment owner, Fragment fragment, boolean refresh) {
        super(fragment);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
    }

    @Override
    protected void onSuccess(UsercenterGetvoicelist result) {
        UsercenterGetvoicelist.UsercenterGetvoicelistData data = result.getData();
        if (this.refresh) {
            // Clearing happens only on a refresh so that later pages append to the rows already
            // shown.
            this.owner.itemsAdapter.clearItems();
        }
        this.owner.itemsAdapter.addItems(data.getLists());
        this.owner.itemsAdapter.setLastPage(data.getLastpage());
        this.owner.itemsAdapter.setPage(data.getPage());
        this.owner.itemsAdapter.notifyDataSetChanged();
        if (this.owner.getListView().getAdapter() == null) {
            this.owner.getListView().setAdapter(this.owner.itemsAdapter);
        }
        // onLoadMoreComplete runs on every success, so a pending load-more indicator ends before
        // the listener is set or removed.
        this.owner.getListView().onLoadMoreComplete();
        // no more pages: stop loading more on scroll
        if (this.owner.itemsAdapter.getLastPage() == 1) {
            this.owner.getListView().setOnLoadMoreListener(null);
        } else {
            this.owner.getListView().setOnLoadMoreListener(this.owner.loadMoreScrollListener);
        }
        this.owner.setListShown(true);
        // The flag follows only this page, so an empty later page also sets it to true.
        if (data.getLists().size() > 0) {
            HistoryVoiceSignActivity.voiceTypeFlag = false;
        } else {
            HistoryVoiceSignActivity.voiceTypeFlag = true;
        }
    }
}
