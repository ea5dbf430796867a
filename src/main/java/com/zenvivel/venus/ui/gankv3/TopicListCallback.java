/*
 * Handles replies to the topics/gettptoplist request for TopicListFragment. On success it fills
 * the fragment's adapter and paging cursors; on error it shows the server message. Both paths
 * attach the adapter if it is not yet set and end the pull-to-refresh state.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsGettptoplist;
import com.zenvivel.venus.model.TopicsGettptoplist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class TopicListCallback extends ApiAsyncTask<TopicsGettptoplist> {

    final TopicListFragment owner;
    
    TopicListCallback(TopicListFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(TopicsGettptoplist result) {
        super.onSuccess(result);
        TopicsGettptoplist.TopicsGettptoplistData data = result.data;
        // A page of 1 or less marks a fresh load, so old rows and exposure records are dropped
        // before the new rows go in; later pages append to the existing rows.
        if (data.getPage() <= 1) {
            owner.itemsAdapter.clear();
            owner.exposureTracker.reset();
        }
        owner.itemsAdapter.addItems(data.questions);
        owner.itemsAdapter.setMaxId(data.maxid);
        owner.itemsAdapter.setSinceId(data.sinceid);
        owner.itemsAdapter.setPage(data.page);
        owner.itemsAdapter.setLastPage(data.lastpage);
        if (owner.getRefreshListView().getAdapter() == null)
            owner.getRefreshListView().setAdapter(owner.itemsAdapter);
        owner.setListShown(true);
        owner.getRefreshListView().onRefreshComplete();
        // Load-more stays active only while lastpage is 0. Any other value removes the listener,
        // so scrolling to the end stops sending requests.
        owner.getRefreshListView().setOnLoadMoreListener(
                data.lastpage == 0 ? owner.loadMoreScrollListener : null);
    }

    @Override
    protected void onError(int statusCode, String errMsg) {
        super.onError(statusCode, errMsg);
        if (owner.getRefreshListView().getAdapter() == null)
            owner.getRefreshListView().setAdapter(owner.itemsAdapter);
        CommonUtils.showToast(owner.getActivity(), errMsg);
        owner.setListShown(true);
        owner.getRefreshListView().onRefreshComplete();
    }
}
