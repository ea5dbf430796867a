/*
 * Handles the result of a comment post from GankDetailFragment2, and both paths hide the
 * activity's progress. On success the host's lastFavoriteSlot is moved down one, answerscount is
 * increased and the reply tool is reset. The host then redraws through onDetailLoaded. On error a
 * toast appears only while the activity exists and is not finishing.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.model.Common$AvatarInfo;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.Common$HcommentSentby;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Handles the result of posting a comment in GankDetailFragment2. It rebuilds the reply as an
 * Hcomment and inserts it into the list.
 */
class PostCommentCallback extends ApiAsyncTask<TopiccommentsComment> {

    final GankDetailFragment2 host;

    PostCommentCallback(GankDetailFragment2 fc, Fragment f) {
        super(f);
        host = fc;
    }

    @Override
    protected void onSuccess(TopiccommentsComment output) {
        CommonUtils.log("request comment success");

        if (host.activity != null) {
            host.activity.hideProgress();
        }
        TopiccommentsComment.TopiccommentsCommentDataComments mComments = output.getData().getComments();
        Common$Hcomment mHcomment = new Common$Hcomment();
        // The vote choice comes from host.topicData, not from the response, so the new row carries
        // the current user's vote id and color. topicData and its vote must already be set when a
        // post succeeds.
        mHcomment.votech.id_ = host.topicData.vote.myvotech.id_;
        mHcomment.votech.color = host.topicData.vote.myvotech.color;
        mHcomment.setComment(mComments.getComment());
        mHcomment.setCreated(mComments.getCreated());
        mHcomment.setFid(mComments.getFid());
        mHcomment.setFloor(mComments.getFloor());
        mHcomment.setId_(mComments.getId_());
        mHcomment.setPhoto(mComments.getPhoto());
        mHcomment.setQuestionid(mComments.getQuestionid());
        Common$HcommentSentby mHcommentSentby = new Common$HcommentSentby();

        mHcommentSentby.accountid = mComments.sentby.accountid;
        mHcommentSentby.avatar = mComments.sentby.avatar;
        mHcommentSentby.faceid = mComments.sentby.faceid;
        mHcommentSentby.nickname = mComments.sentby.nickname;
        mHcommentSentby.vcolor = mComments.sentby.vcolor;
        mHcommentSentby.viptypeid = mComments.sentby.viptypeid;

        mHcomment.setSentby(mHcommentSentby);
        mHcomment.setVoice(mComments.getVoice());
        mHcomment.setVoicetime(mComments.getVoicetime());
        Common$AvatarInfo aInfo = new Common$AvatarInfo();
        aInfo.nickname = mComments.atedman.nickname;
        // Inserted at featuredCount rather than at the top.
        host.commentAdapter.insert(host.featuredCount, mHcomment);

        // A negative lastFavoriteSlot is left as is; any other value goes up by one, so 2 becomes
        // 3.
        if (host.lastFavoriteSlot >= 0) {
            host.lastFavoriteSlot++;
        }
        host.listView.onLoadComplete();
        // The count is raised locally, so onDetailLoaded shows the new total without fetching the
        // topic again.
        host.topicData.answerscount++;
        ReplyToolFragment fragment = (ReplyToolFragment) host.getFragmentManager()
                .findFragmentByTag("reply_tool_fragment");
        if (fragment != null) {
            // The reply tool is reset through resetSend and removeAtBar only when it is attached
            // under its tag.
            fragment.resetSend();
            fragment.removeAtBar();
        }
        if (host.topicData != null)
            host.onDetailLoaded(host.topicData);
        // The record tool layout is made visible again after a successful post.
        host.recordToolLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);
        if (host.activity != null) {
            host.activity.hideProgress();
        }
        // The toast is skipped when the fragment is detached or its activity is finishing.
        if ((host.getActivity() != null) && (!host.getActivity().isFinishing())) {
            CommonUtils.showToast(host.activity, errorMessage);
        }

    }

}
