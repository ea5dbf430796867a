/*
 * Handles the response to CommentAdapter.onLoadData's list request. It stores the server's paging
 * state in itemsAdapter and appends the page's comments, clearing first on refresh. It attaches
 * the adapter on first use and keeps load-more enabled only while the page state allows it.
 * Responses arriving after the activity is gone or finishing are dropped.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.CommentsGetcommentlist;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class CommentListCallback extends ApiAsyncTask<CommentsGetcommentlist> {
    final CommentAdapter fragment;
    final boolean refresh;

    CommentListCallback(CommentAdapter fragment, Fragment requester, boolean refresh) {
        super(requester);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(CommentsGetcommentlist result) {
        // Skipping here avoids touching the views and the GankActivity cast of a dead or closing
        // activity.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }

        ((GankActivity) fragment.getActivity()).setLoading(false);
        ((GankActivity) fragment.getActivity()).setContentVisible(true);

        CommentsGetcommentlistData data = result.getData();

        // These values are what the next load-more in onLoadData reads for startpage and maxid.
        fragment.itemsAdapter.setMaxId(data.maxid);
        fragment.itemsAdapter.setLastPage(data.lastpage);
        fragment.itemsAdapter.setPage(data.page);

        if (refresh) {
            fragment.itemsAdapter.clear();
        }

        fragment.itemsAdapter.addAll(data.comments);

        // The first successful response attaches itemsAdapter to the list and sets up the footer.
        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.itemsAdapter);
            fragment.refreshFooter();
        }

        if (refresh) {
            fragment.refreshFooter();
        }

        fragment.getListView().onRefreshComplete();

        // 没有更多页时取消加载更多
        if (fragment.itemsAdapter.getPageState() == 1 || fragment.itemsAdapter.getPageState() == -1) {
            // Any page state other than 1 or -1 reinstalls loadMoreScrollListener, so a refresh
            // can re-enable paging after it was switched off.
            fragment.getListView().setOnLoadMoreListener(null);
        } else {
            fragment.getListView().setOnLoadMoreListener(fragment.loadMoreScrollListener);
        }
        fragment.setListShown(true);
        // Pull-to-refresh keeps the fragment's listener, so later refreshes still reload the list.
        fragment.getListView().setOnRefreshListener(fragment.bottomListener);
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
    }

}
