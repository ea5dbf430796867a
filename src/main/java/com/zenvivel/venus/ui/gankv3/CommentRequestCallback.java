package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * On success, copies the newly posted comment into an Hreply and puts it at the top of the list.
 */
class CommentRequestCallback extends ApiAsyncTask<TopiccommentsComment> {
	final ReviewDetailFragment owner;

	CommentRequestCallback(ReviewDetailFragment owner, Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(TopiccommentsComment result) {
		CommonUtils.log("request comment success");
		// The loading indicator is dismissed on success and on error alike.
		if (owner.activity != null) {
			owner.activity.dismissLoading();
		}
		TopiccommentsComment.TopiccommentsCommentDataComments data3 = result.getData()
				.getComments();

		// Fields are copied one by one into the Hreply shape the adapter holds. votech is written
		// into the object Hreply already holds.
		Common.Hreply hreply = new Common.Hreply();
		hreply.votech.id_ = data3.votech.id_;
		hreply.votech.color = data3.votech.color;
		hreply.setComment(data3.getComment());
		hreply.setCreated(data3.getCreated());
		hreply.setFid(data3.getFid());
		hreply.setId_(data3.getId_());
		hreply.setPhoto(data3.getPhoto());
		hreply.setVoice(data3.getVoice());
		hreply.setVoicetime(data3.getVoicetime());
		hreply.setIscovered(data3.getIscovered());
		hreply.setFid(data3.getFid());
		hreply.setCreated(data3.getCreated());
		hreply.setUp(data3.getUp());
		hreply.setMyup(data3.getMyup());
		Common.HreplySentby sentby = new Common.HreplySentby();
		sentby.accountid = data3.sentby.accountid;
		sentby.avatar = data3.sentby.avatar;
		sentby.faceid = data3.sentby.faceid;
		sentby.nickname = data3.sentby.nickname;
		sentby.vcolor = data3.sentby.vcolor;
		sentby.viptypeid = data3.sentby.viptypeid;
		hreply.setSentby(sentby);
		// The mentioned user (atedman) is carried as a TpAvatar.
		Common$TpAvatar reples = new Common$TpAvatar();
		reples.accountid = data3.atedman.accountid;
		reples.avatar = data3.atedman.avatar;
		reples.faceid = data3.atedman.faceid;
		reples.nickname = data3.atedman.nickname;
		reples.vcolor = data3.atedman.vcolor;
		reples.viptypeid = data3.atedman.viptypeid;
		hreply.setAtedman(reples);

		// Index 0 makes the new comment appear first.
		owner.adapter.insert(0, hreply);
		owner.listView.refreshComplete();
		
		// Resets the reply tool for the next reply. This is skipped when no fragment is registered
		// under that tag.
		ReplyToolFragment toolFragment = (ReplyToolFragment) owner
				.getFragmentManager().findFragmentByTag("reply_tool_fragment");
		if (toolFragment != null) {
			toolFragment.resetSend();
		}
	}

	@Override
	protected void onError(int error, String message) {
		super.onError(error, message);

		if (owner.activity != null) {
			owner.activity.dismissLoading();
		}
		// No toast is shown once the activity is gone or finishing.
		if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
			return;
		}
		CommonUtils.showToast(owner.activity, message);
	}
}
