/*
 * Applies one fetched page of comments to the detail fragment's adapter and copies the paging
 * values (last-page flag, max id, page, since id) into it. It then ends the list's loading state
 * and turns load-more on or off. On both success and failure it clears the host activity's loading
 * flag, but only while the fragment is still attached.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.CommentsGetcommentlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class CommentsListCallback extends ApiAsyncTask<CommentsGetcommentlist> {

    final GankDetailFragment owner;

    CommentsListCallback(GankDetailFragment owner, Fragment ref) {
        super(ref);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(CommentsGetcommentlist data) {
        CommentsGetcommentlist.CommentsGetcommentlistData result = data.data;
        // 第一页需要情况原有数据
        if (result.page <= 1) {
            owner.commentAdapter.clear();
        }
        owner.commentAdapter.addComments(result.comments);
        owner.commentAdapter.setLastPage(result.lastpage);
        owner.commentAdapter.setMaxId(result.getMaxid());
        owner.commentAdapter.setPage(result.getPage());
        owner.commentAdapter.setSinceId(result.getSinceid());
        owner.listView.onLoadComplete();
        // A last-page flag of 1 detaches the load-more listener so reaching the end asks for
        // nothing more; any other value reattaches the fragment's listener.
        if (owner.commentAdapter.getLastPage() == 1) {
            owner.listView.setOnLoadMoreListener(null);
        } else {
            owner.listView.setOnLoadMoreListener(owner.loadMoreListener);
        }
        // getActivity() returns null once the fragment is detached, so the loading flag is reset
        // only while attached.
        if (owner.getActivity() != null) {
            ((GankActivity) owner.getActivity()).setLoading(false);
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        // The list still leaves its loading state on failure, so a later load-more or refresh can
        // run again.
        owner.listView.onLoadComplete();
        if (owner.getActivity() != null) {
            ((GankActivity) owner.getActivity()).setLoading(false);
        }
    }
}
