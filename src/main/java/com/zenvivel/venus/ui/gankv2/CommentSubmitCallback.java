/*
 * Handles the server reply to a posted comment for GankDetailFragment. On success it closes the
 * progress dialog, inserts the new comment at the top of the list and resets the reply tool. On
 * error it closes the dialog and shows the message.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.CommentsComment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;

class CommentSubmitCallback extends ApiAsyncTask<CommentsComment> {
    
    final GankDetailFragment owner;

    CommentSubmitCallback(GankDetailFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(CommentsComment t) {
        LoadingDialogFragment progress = (LoadingDialogFragment) owner.getFragmentManager().findFragmentByTag("progress");
        if (progress != null) {
            progress.dismiss();
        }
        CommentsComment.CommentsCommentDataComments data = t.getData().getComments();
        owner.addComment(data);
        // The new row goes in at position 0, so an open comment row at index 4 is now at index 5.
        // Negative tags (no panel open, or a header panel open) stay as they are.
        if (owner.expandedTag >= 0) {
            owner.expandedTag = owner.expandedTag + 1;
        }
        owner.listView.notifyDataChanged();
        ReplyToolFragment share = (ReplyToolFragment) owner.getFragmentManager().findFragmentByTag("reply_tool_fragment");

        if (share != null) {
            share.resetSend();
            share.removeAtBar();
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        LoadingDialogFragment progress = (LoadingDialogFragment) owner.getFragmentManager().findFragmentByTag("progress");
        if (progress != null) {
            progress.dismiss();
        }
        // The toast is skipped when the fragment is detached or its activity is finishing.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing()) {
            CommonUtils.showToast(owner.activity, msg);
        }
    }

}
