/*
 * Confirms deletion of one history entry: it closes the shared dialog, removes the entry whose
 * question id was captured at long-press time, and rebuilds the list from the store.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

import com.zenvivel.venus.utli.HistoryArgueInfos;

class DeleteConfirmListener implements View.OnClickListener {
	final HistoryItemLongClickListener parent;
	final int  questionId;
	DeleteConfirmListener(HistoryItemLongClickListener parent, int  questionId) {
		this.parent = parent;
		this.questionId = questionId;
	}
	@Override
	public void onClick(View v) {
		if (parent.fragment.dialog != null) {
			parent.fragment.dialog.cancel();
		}
		HistoryArgueInfos.getInstance(parent.fragment.getActivity()).remove(questionId);
		parent.fragment.setListShownInternal(true, false);
	}
}
