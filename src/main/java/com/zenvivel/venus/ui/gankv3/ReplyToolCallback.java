/*
 * Handles reply tool events for GankDetailFragment. A send shows a progress dialog that cannot be
 * cancelled and, only when questionType is 21, posts the comment with fmid 0, replyTargetIndex as
 * the target comment and operation 141. Clearing the tool resets both reply target fields.
 * onDiscard and onSendRecord only delegate to SendCallbackAdapter.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zenvivel.media.RecordSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.LoadingDialogFragment;

class ReplyToolCallback extends SendCallbackAdapter {

	final GankDetailFragment fragment;

	ReplyToolCallback(GankDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDiscard() {
		super.onDiscard();
	}

	@Override
	public void onSendRecord(RecordSession bundle, int type, String fileName) {
		super.onSendRecord(bundle, type, fileName);
	}

	@Override
	public void onSendWithFlag(int voiceTime, String at, String mood, String photo, String voice, boolean urgent ) {
		FragmentManager fm = fragment.getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// This local variable shadows the field, so the host fragment is reached as this.fragment
		// from here on.
		LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(this.fragment.getString(R.string.sending_data));
		fragment.setCancelable(false);
		fragment.show(ft, "progress");

		// For any other question type, only the progress dialog is shown here.
		if (this.fragment.questionType == 21) {
			this.fragment.sendComment(0, this.fragment.questionId, voice, voiceTime, photo, this.fragment.replyTargetIndex, at, 141);
		}
	}

	@Override
	public void onClear() {
		super.onClear();
		// Both reply targets go back to -1, so the next send is not treated as a reply.
		fragment.replyTargetIndex = -1;
		fragment.replyTargetFloor = -1;

	}

}
