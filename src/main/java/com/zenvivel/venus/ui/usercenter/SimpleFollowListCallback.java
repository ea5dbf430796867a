/*
 * Handles a follow list page returned for SimpleFollowListFragment and does the same work as
 * FollowListCallback. It clears on refresh, appends the rows, mirrors types 1 and 3 into
 * FollowActivity.followList, stores the page and id markers on the adapter, updates the counts on
 * the own profile and sets load-more.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FeedsGetfollowlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SimpleFollowListCallback extends ApiAsyncTask<FeedsGetfollowlist> {
    final SimpleFollowListFragment owner;
    final boolean refresh;

    SimpleFollowListCallback(SimpleFollowListFragment owner, Fragment host, boolean refresh) {
        super(host);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FeedsGetfollowlist data) {
        owner.data = data.getData();
        if (refresh) {
            if (owner.listType == 1 || owner.listType == 3) {
                ((FollowActivity) owner.getActivity()).followList.clear();
            }
            owner.itemsAdapter.clear();
        }
        // For types 1 and 3 the activity's followList grows with each page, so it holds every
        // loaded row for the search box to fall back to.
        if (owner.listType == 1 || owner.listType == 3) {
            ((FollowActivity) owner.getActivity()).followList.addAll(owner.data.getLists());
        }
        owner.itemsAdapter.addAll(owner.data.getLists());
        // 高亮
        owner.itemsAdapter.setHighlightIndex(owner.data.getPage());
        // 最大
        owner.itemsAdapter.setSinceId(owner.data.getMaxid());
        // 最小
        owner.itemsAdapter.setFirstId(owner.data.getSinceid());
        // 选中
        owner.itemsAdapter.setSelectedIndex(owner.data.getLastpage());

        // 粉丝数/关注数
        if (((FollowActivity) owner.getActivity()).isMine && ((FollowActivity) owner.getActivity()).argueRadio != null) {
            ((FollowActivity) owner.getActivity()).argueRadio.setText("关注(" + owner.data.flgcount + ")");
            ((FollowActivity) owner.getActivity()).friendsRadio.setText("粉丝(" + owner.data.fanscount + ")");
            owner.fansCount = owner.data.fanscount;
            owner.setSelectedPosition(owner.fansCount);
        }

        // The adapter is attached only when the list has none, so the first success attaches it.
        if (owner.getListView().getAdapter() == null) {
            owner.getListView().setAdapter(owner.itemsAdapter);
        }

        // Load-more is enabled while the stored last-page marker is 0 and removed otherwise; the
        // saved page number makes the next request start one page later.
        if (owner.itemsAdapter.getSelectedIndex() == 0) {
            owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
        } else {
            owner.getListView().setOnLoadMoreListener(null);
        }

        owner.getListView().loadDone();

        owner.setListShown(true);
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
    }
}
