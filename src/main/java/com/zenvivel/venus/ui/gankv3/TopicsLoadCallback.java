/*
 * Applies a topics response to the fragment's list. Page 1 or lower replaces the items and later
 * pages append. The response's maxid, sinceid, page and lastpage are kept on the adapter for
 * setListShownInternal's next-page request.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsTpgetlist;
import com.zenvivel.venus.model.TopicsTpgetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class TopicsLoadCallback extends ApiAsyncTask<TopicsTpgetlist> {
    final NearbyTopicsFragment owner;

    TopicsLoadCallback(final NearbyTopicsFragment owner, Fragment f) {
        super(f);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(final TopicsTpgetlist data) {
        super.onSuccess(data);
        final TopicsTpgetlist.TopicsTpgetlistData list = data.data;

        if (list.getPage() <= 1) {
            owner.itemsAdapter.clear();
        }

        owner.itemsAdapter.addAll(list.questions);
        owner.itemsAdapter.setMaxId(list.maxid);
        owner.itemsAdapter.setSinceId(list.sinceid);
        owner.itemsAdapter.setHighlightIndex(list.page);
        owner.itemsAdapter.setSelectedIndex(list.lastpage);

        // Any response without questions removes the nearby-users header.
        if (list.questions.isEmpty()) {
            owner.getListView().removeHeaderView(owner.headerView);
        }

        // The adapter is set only once, by the first response or error.
        if (owner.getListView().getAdapter() == null)
            owner.getListView().setAdapter(owner.itemsAdapter);

        owner.setListShown(true);

        owner.getListView().onRefreshComplete();
        // Load-more stays attached only while lastpage is 0; any other value turns paging off.
        owner.getListView().setOnLoadMoreListener(
                list.lastpage == 0 ? owner.loadMoreScrollListener : null);
    }

    @Override
    protected void onError(final int error, String errormsg) {
        super.onError(error, errormsg);

        if (owner.getListView().getAdapter() == null)
            owner.getListView().setAdapter(owner.itemsAdapter);

        CommonUtils.showToast(owner.getActivity(), errormsg);
        owner.setListShown(true);
        // Any exception from ending the refresh is swallowed so the error path finishes.
        try {
            owner.getListView().onRefreshComplete();
        } catch (Exception ex) {

        }
    }
}
