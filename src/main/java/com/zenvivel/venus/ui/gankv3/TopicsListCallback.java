/*
 * Receives topics/getnewuserlist responses for TopicListFragment2 and writes them into
 * itemsAdapter together with the paging values that the next request reads back: maxid is stored
 * as sinceId, sinceid as firstId, page as the highlight index and lastpage as the selected index.
 * Success and error both make sure the list has its adapter and is shown.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsGetnewuserlist;
import com.zenvivel.venus.model.TopicsGetnewuserlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Handles topics/getnewuserlist responses for the owner's itemsAdapter.
 */
class TopicsListCallback extends
        ApiAsyncTask<TopicsGetnewuserlist> {
    final TopicListFragment2 owner;

    TopicsListCallback(TopicListFragment2 owner, Fragment fragment) {
        super(fragment);
        this.owner=owner;
    }

    @Override
    protected void onSuccess(TopicsGetnewuserlist result) {
        super.onSuccess(result);
        TopicsGetnewuserlist.TopicsGetnewuserlistData data = result.data;
        // Page 1 or lower replaces the list and later pages append, so page 1 clears the list and
        // page 2 adds to it.
        if (data.getPage() <= 1) {
            owner.itemsAdapter.clear();
        }
        owner.itemsAdapter.addAll(data.questions);
        owner.itemsAdapter.setSinceId(data.maxid);
        owner.itemsAdapter.setFirstId(data.sinceid);
        owner.itemsAdapter.setHighlightIndex(data.page);
        owner.itemsAdapter.setSelectedIndex(data.lastpage);

        // Any empty page, even a later one, removes the user header from the list.
        if (data.questions.isEmpty()) {
            owner.getListView().removeHeaderView(owner.headerView);
        }

        // The adapter is attached only once, whichever callback arrives first.
        if(owner.getListView().getAdapter()==null){
            owner.getListView().setAdapter(owner.itemsAdapter);
        }
        owner.setListShown(true);
        owner.getListView().notifyDataChangedWithEmpty();
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if(owner.getListView().getAdapter()==null){
            owner.getListView().setAdapter(owner.itemsAdapter);
        }
        CommonUtils.showToast(owner.getActivity(), message);
        owner.setListShown(true);
        // Exceptions from refreshing the empty state are ignored, so the error path ends quietly
        // after the message has been shown.
        try {
            owner.getListView().notifyDataChangedWithEmpty();
        } catch (Exception e) {
        }
    }

}
