/*
 * Confirm action of the report dialog: it cancels the dialog stored on the fragment, then opens
 * ReportGankActivity for the long-pressed reply.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.gank.ReportGankActivity;

class ReportReplyClickListener implements View.OnClickListener {
	final ReplyLongClickListener2 owner;

	ReportReplyClickListener(ReplyLongClickListener2 replyLongClickListener2) {
		owner = replyLongClickListener2;
	}

	@Override
	public void onClick(View v) {
		if (owner.adapter.fragment.dialog != null) {
			owner.adapter.fragment.dialog.cancel();
		}
		Intent intent = new Intent(owner.adapter.fragment.getActivity(),
				ReportGankActivity.class);
		// The extras identify the reply by commentid and its question by questionid, with a fixed
		// questiontype 2 and voicetype 3.
		intent.putExtra("questiontype", 2);
		intent.putExtra("commentid", owner.reply.id_);
		intent.putExtra("questionid", owner.adapter.fragment.questionId3);
		intent.putExtra("voicetype", 3);
		owner.adapter.fragment.getActivity().startActivity(intent);
	}
}
