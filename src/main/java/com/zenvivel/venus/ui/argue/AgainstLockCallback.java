/*
 * Handles the reply to the lock request that TopicListController.requestAgainstLock sends for one
 * row. On success it opens the edit screen for that same topic and position. On error it shows the
 * server's message as a toast.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.QuestionsAgainstlock;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AgainstLockCallback extends ApiAsyncTask<QuestionsAgainstlock> {

	/**
	 * The topic and position are kept so the success handler can pass them unchanged to
	 * openEditGank.
	 */
	final TopicListController owner;
	final Common$Tps topic;
	final int position;

	AgainstLockCallback(TopicListController controller, Fragment fragment, Common$Tps topic, int position) {
		super(fragment);
		owner = controller;
		this.topic = topic;
		this.position = position;
	}

	@Override
	protected void onSuccess(QuestionsAgainstlock result) {
		super.onSuccess(result);
		owner.openEditGank(topic, position);
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		CommonUtils.showToast(owner.getActivity(), message);
	}
}
