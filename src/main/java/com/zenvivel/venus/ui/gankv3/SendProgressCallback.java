/*
 * Send hook for GankDetailFragment2 that, for questionType 2 only, shows a non-cancelable loading
 * dialog tagged progress and posts the comment; other types do nothing.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.FragmentTransaction;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.LoadingDialogFragment;

/**
 * 显示加载条后发送评论
 */
class SendProgressCallback extends SendCallbackAdapter {

	final GankDetailFragment2 review;

	SendProgressCallback(GankDetailFragment2 review) {
		this.review = review;
	}

	@Override
	public void onSendWithFlag(int voiceTime, String invitee, String callback,
			String photoUrl, String voice, boolean isbubble) {
		if (review.questionType == 2) {
			FragmentTransaction ft = review.getFragmentManager().beginTransaction();
			LoadingDialogFragment mLoadingDialog = LoadingDialogFragment
					.newInstance(review.getString(R.string.sending_data));
			mLoadingDialog.setCancelable(false);
			mLoadingDialog.show(ft, "progress");

			// isAt becomes true whenever lastOrderType is not -1; lastStartPage and lastOrderType
			// fill the next two arguments.
			review.postComment(review.questionId2, voiceTime,
					review.lastOrderType != -1, review.lastStartPage,
					review.lastOrderType, invitee, photoUrl, voice, isbubble);
		}
	}
}
