/*
 * Fills MyRecruitListFragment's list from an fm/hostapplicants reply. It stores the paging values
 * on the adapter, replaces or extends the rows, attaches the adapter once, and turns load-more on
 * or off.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmHostapplicants;
import com.zenvivel.venus.utli.ApiAsyncTask;

class MyRecruitListCallback extends ApiAsyncTask<FmHostapplicants> {
    final MyRecruitListFragment owner;
    final boolean refresh;

    MyRecruitListCallback(MyRecruitListFragment owner, Fragment noteProvider, boolean refresh) {
        super(noteProvider);
        this.owner  = owner;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FmHostapplicants result) {
        super.onSuccess(result);
        final FmHostapplicants.FmHostapplicantsData data = result.data;

        // The reply's sinceid is stored as firstId and its maxid as sinceId. MyRecruitListFragment
        // reads them back in that same crossed order for the next request.
        owner.itemsAdapter.setFirstId(data.sinceid);
        owner.itemsAdapter.setSinceId(data.maxid);
        // lastpage becomes the selected index and page becomes the highlight index, so the next
        // page requested is page + 1.
        owner.itemsAdapter.setSelectedIndex(data.lastpage);
        owner.itemsAdapter.setHighlightIndex(data.page);

        // A refresh clears the old rows before the new ones are added, so the first page replaces
        // them instead of being appended.
        if (refresh) {
            owner.itemsAdapter.clear();
        }

        owner.itemsAdapter.addAll(data.items);

        // The adapter is attached only on the first reply.
        if (owner.getListView().getAdapter() == null) {
            owner.getListView().setAdapter(owner.itemsAdapter);
        }
        owner.getListView().onRefreshComplete();

        // A lastpage of 1 removes the load-more listener. Any other value, such as 0, installs
        // loadMoreScrollListener.
        if (owner.itemsAdapter.getSelectedIndex() != 1) {
            owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
        } else if (owner.itemsAdapter.getSelectedIndex() == 1) {
            owner.getListView().setOnLoadMoreListener(null);
        }
        owner.setListShown(true);
    }

    @Override
    protected void onError(int errcode, String message) {
        super.onError(errcode, message);
        // On failure the list is still shown and the refresh indicator stopped, so the loading
        // state does not stay up.
        owner.setListShown(true);
        owner.getListView().onRefreshComplete();
    }
}
