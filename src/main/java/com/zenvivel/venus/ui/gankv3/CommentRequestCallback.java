/*
 * Handles the server's answer to a posted comment on a ReviewDetailFragment. On success it copies
 * the returned comment's fields, including its sentby and atedman accounts, into a new
 * Common.Hreply. It puts that reply at the top of the owner's adapter, ends the list's refresh
 * state and calls resetSend on the fragment tagged reply_tool_fragment when one is found. On error
 * it dismisses the loading state and shows the server message, unless the host activity is gone or
 * finishing.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CommentRequestCallback extends ApiAsyncTask<TopiccommentsComment> {
	final ReviewDetailFragment owner;

	CommentRequestCallback(ReviewDetailFragment owner, Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(TopiccommentsComment result) {
		CommonUtils.log("request comment success");
		// owner.activity may be null, so the loading state is dismissed only when it is set.
		if (owner.activity != null) {
			owner.activity.dismissLoading();
		}
		TopiccommentsComment.TopiccommentsCommentDataComments newComment = result.getData()
				.getComments();

		// The response type differs from the Hreply type the adapter holds, so each field is
		// copied by hand; a field left out here is missing from the inserted row.
		Common.Hreply hreply = new Common.Hreply();
		hreply.votech.id_ = newComment.votech.id_;
		hreply.votech.color = newComment.votech.color;
		hreply.setComment(newComment.getComment());
		hreply.setCreated(newComment.getCreated());
		hreply.setFid(newComment.getFid());
		hreply.setId_(newComment.getId_());
		hreply.setPhoto(newComment.getPhoto());
		hreply.setVoice(newComment.getVoice());
		hreply.setVoicetime(newComment.getVoicetime());
		hreply.setIscovered(newComment.getIscovered());
		hreply.setFid(newComment.getFid());
		hreply.setCreated(newComment.getCreated());
		hreply.setUp(newComment.getUp());
		hreply.setMyup(newComment.getMyup());
		Common.HreplySentby sentby = new Common.HreplySentby();
		sentby.accountid = newComment.sentby.accountid;
		sentby.avatar = newComment.sentby.avatar;
		sentby.faceid = newComment.sentby.faceid;
		sentby.nickname = newComment.sentby.nickname;
		sentby.vcolor = newComment.sentby.vcolor;
		sentby.viptypeid = newComment.sentby.viptypeid;
		hreply.setSentby(sentby);
		Common$TpAvatar reples = new Common$TpAvatar();
		reples.accountid = newComment.atedman.accountid;
		reples.avatar = newComment.atedman.avatar;
		reples.faceid = newComment.atedman.faceid;
		reples.nickname = newComment.atedman.nickname;
		reples.vcolor = newComment.atedman.vcolor;
		reples.viptypeid = newComment.atedman.viptypeid;
		hreply.setAtedman(reples);

		// Index 0 puts the new reply first, so it shows without reloading the page.
		owner.adapter.insert(0, hreply);
		owner.listView.refreshComplete();
		
		// The lookup returns null when no fragment carries this tag, and resetSend is then
		// skipped.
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
		// The toast needs a live activity, so the method returns early once the loading state is
		// dismissed.
		if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
			return;
		}
		CommonUtils.showToast(owner.activity, message);
	}
}
