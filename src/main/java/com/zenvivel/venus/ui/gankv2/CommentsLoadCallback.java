package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CommentsLoadCallback extends ApiAsyncTask<TopiccommentsGetcommentlist> {
    final CommentListFragment gankFragment;
    final boolean refresh;

    CommentsLoadCallback(CommentListFragment this$0, Fragment ctx, boolean refresh2) {
        super(ctx);
        this.gankFragment = this$0;
        refresh = refresh2;
    }

    @Override
    protected void onSuccess(TopiccommentsGetcommentlist obj) {
        // The response arrives later, so UI work is skipped when j() is null or finishing. The
        // casts assume the host is a GankActivity.
        if (gankFragment.getActivity() != null && !gankFragment.getActivity().isFinishing()) {
            ((GankActivity) gankFragment.getActivity()).setLoadingVisible(false);
            ((GankActivity) gankFragment.getActivity()).setContentReady(true);
            // The loading flag and content-ready flag are set before the list is handed over. The
            // refresh flag is passed through unchanged.
            gankFragment.onCommentListLoaded(obj, refresh);
        }
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        if (gankFragment.getActivity() != null && !gankFragment.getActivity().isFinishing()) {
            // Errors are toasted only while j() is still present and not finishing.
            ((GankActivity) gankFragment.getActivity()).setLoadingVisible(false);
            ((GankActivity) gankFragment.getActivity()).setContentReady(true);
            CommonUtils.showToast(gankFragment.getActivity(), message);
        }
    }
}
