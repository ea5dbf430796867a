package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGetvoicelist;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Applies one page of the voice list. refresh decides whether the existing rows are replaced or
 * the new ones are appended.
 */
class VoiceListCallback extends ApiAsyncTask<UsercenterGetvoicelist> {
    final UserVoiceListFragment owner;
    final boolean refresh;

    VoiceListCallback(UserVoiceListFragment paramUserVoiceListFragment1, Fragment paramFragment, boolean paramBoolean) {
        super(paramFragment);
        this.owner = paramUserVoiceListFragment1;
        this.refresh = paramBoolean;
    }

    @Override
    protected void onError(int paramInt, String paramString) {
        super.onError(paramInt, paramString);
    }

    @Override
    protected void onSuccess(UsercenterGetvoicelist paramUsercenterGetvoicelist) {
        UsercenterGetvoicelist.UsercenterGetvoicelistData localUsercenterGetvoicelistData = paramUsercenterGetvoicelist.getData();
        if (this.refresh) {
            this.owner.adapter2.clearItems();
        }
        this.owner.adapter2.addItems(localUsercenterGetvoicelistData.getLists());
        this.owner.adapter2.setLastPage(localUsercenterGetvoicelistData.getLastpage());
        this.owner.adapter2.setPage(localUsercenterGetvoicelistData.getPage());
        this.owner.adapter2.notifyDataSetChanged();
        // The adapter is attached to the list only on the first successful load.
        if (this.owner.getListView().getAdapter() == null) {
            this.owner.getListView().setAdapter(this.owner.adapter2);
        }
        this.owner.getListView().onLoadMoreComplete();
        // no more pages: stop loading more on scroll
        if (this.owner.adapter2.getLastPage() == 1) {
            this.owner.getListView().setOnLoadMoreListener(null);
        } else {
            this.owner.getListView().setOnLoadMoreListener(this.owner.scrollListener2);
        }
        this.owner.setListShown(true);
        // The static flag reflects only this page being empty, not the whole list.
        if (localUsercenterGetvoicelistData.getLists().size() > 0) {
            HistoryVoiceSignActivity.voiceTypeFlag = false;
        } else {
            HistoryVoiceSignActivity.voiceTypeFlag = true;
        }
    }
}
