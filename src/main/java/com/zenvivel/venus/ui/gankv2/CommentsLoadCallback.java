package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CommentsLoadCallback extends ApiAsyncTask<TopiccommentsGetcommentlist> {
    final CommentListFragment fragment;
    final boolean refresh;

    CommentsLoadCallback(CommentListFragment fragment, Fragment ctx, boolean refresh) {
        super(ctx);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(TopiccommentsGetcommentlist result) {
        // The response arrives later, so UI work is skipped when getActivity() is null or finishing.
        // The casts assume the host is a GankActivity.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            ((GankActivity) fragment.getActivity()).setLoadingVisible(false);
            ((GankActivity) fragment.getActivity()).setContentReady(true);
            // The loading flag and content-ready flag are set before the list is handed over. The
            // refresh flag is passed through unchanged.
            fragment.onCommentListLoaded(result, refresh);
        }
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // Errors are toasted only while getActivity() is still present and not finishing.
            ((GankActivity) fragment.getActivity()).setLoadingVisible(false);
            ((GankActivity) fragment.getActivity()).setContentReady(true);
            CommonUtils.showToast(fragment.getActivity(), message);
        }
    }
}
