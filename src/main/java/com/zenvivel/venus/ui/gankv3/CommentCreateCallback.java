/*
 * Handles the result of a comment-create request for GankDetailFragment. Success and failure both
 * dismiss the dialog tagged "progress" when it is present. On success the new row goes in at index
 * 0, host.selectedIndex is moved so it keeps pointing at the same row, and the fragment tagged
 * "reply_tool_fragment" is reset through onDiscardClicked.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.Common$AvatarInfo;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.model.FmcommentsCreate;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Handles the result of creating a comment in GankDetailFragment. It turns the returned FmComment
 * into a Gcomment and places it at the top of the list.
 */
class CommentCreateCallback extends ApiAsyncTask<FmcommentsCreate> {

    final GankDetailFragment host;

    CommentCreateCallback(GankDetailFragment fh, Fragment f) {
        super(f);
        host = fh;
    }

    @Override
    protected void onSuccess(FmcommentsCreate output) {
        LoadingDialogFragment progressFragment = (LoadingDialogFragment) host.getFragmentManager().findFragmentByTag(
                "progress");
        if (progressFragment != null) {
            progressFragment.dismiss();
        }
        Common.FmComment fmComment = output.getData().comment;
        Common$Gcomment gcomment = new Common$Gcomment();
        gcomment.setFid(fmComment.getFid());
        gcomment.setFloor(fmComment.getFloor());
        gcomment.setId_(fmComment.getId_());
        gcomment.setPhoto(fmComment.getPhoto());
        gcomment.setQuestionid(fmComment.topicid);
        // A new AvatarInfo is built from the response's user, and these six fields are the ones
        // carried over.
        Common$AvatarInfo sentby = new Common$AvatarInfo();
        sentby.accountid = fmComment.user.accountid;
        sentby.avatar = fmComment.user.avatar;
        sentby.faceid = fmComment.user.faceid;
        sentby.nickname = fmComment.user.nickname;
        sentby.vcolor = fmComment.user.vcolor;
        sentby.viptypeid = fmComment.user.viptypeid;
        gcomment.setSentby(sentby);
        gcomment.setVoice(fmComment.getVoice());
        gcomment.setVoicetime(fmComment.getVoicetime());
        host.commentAdapter.insert(0, gcomment);

        // A negative selectedIndex is left as is. Otherwise the insert at 0 moves every row down
        // one, so a selection of 4 becomes 5.
        if (host.selectedIndex >= 0) {
            host.selectedIndex++;
        }

        host.listView.onLoadComplete();
        ReplyToolFragment fragment = (ReplyToolFragment) host.getFragmentManager().findFragmentByTag(
                "reply_tool_fragment");
        if (fragment != null) {
            fragment.onDiscardClicked();
        }

    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);

        LoadingDialogFragment progressFragment = (LoadingDialogFragment) host.getFragmentManager().findFragmentByTag(
                "progress");
        if (progressFragment != null) {
            progressFragment.dismiss();
        }
    }

}
