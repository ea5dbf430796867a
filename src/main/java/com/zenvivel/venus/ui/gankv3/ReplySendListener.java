/*
 * Passes a send from the reply tool on to ReviewDetailFragment.sendComment, showing a loading
 * dialog the user can't cancel first, and resets the reply target when the tool is cleared.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.FragmentTransaction;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.utli.CommonUtils;

class ReplySendListener extends SendCallbackAdapter {
	final ReviewDetailFragment owner;

	ReplySendListener(ReviewDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSendWithFlag(int questionType, String sourceId,
			String content, String voiceUrl, String voicetime,
			boolean isConvered) {
		// Only an owner questionType of 2 is handled, and other types do nothing. A send is
		// refused with a toast when the selected account is the current user's.
		if (owner.questionType == 2) {
			if (owner.selectAccountId == BaseFragment.channelInfo.accountId) {
				CommonUtils.showToast(owner.getActivity(), "无法对自己评论");
			} else {
				FragmentTransaction action = owner.getFragmentManager()
						.beginTransaction();
				LoadingDialogFragment d = LoadingDialogFragment
						.newInstance(owner.getString(R.string.sending_data));
				d.setCancelable(false);
				d.show(action, "progress");
				// A replyFloor of -1 means no floor, so the third argument is false; the
				// questionType passed on is this method's argument, not the owner's field.
				owner.sendComment(owner.questionId3, questionType,
						owner.replyFloor != -1, owner.reviewId, owner.replyFloor,
						sourceId, voiceUrl, voicetime, isConvered);
			}
		}
	}

	@Override
	public void onClear() {
		// Setting reviewId back to commentId makes later sends target the source comment set by
		// GankReplyListCallback.
		owner.reviewId = owner.commentId;
	}
}
