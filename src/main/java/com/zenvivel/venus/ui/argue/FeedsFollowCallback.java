/*
 * Receives the reply to the feeds/follow request sent by SystemMessageFragment.attention for one
 * account. A failure shows the server's message as a toast on the owner's activity. A success
 * deletes rows from the chat message table under that account's chat key, passing 607 with the
 * key.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FeedsFollowCallback extends ApiAsyncTask<FeedsFollow> {

	final SystemMessageFragment owner;
	final int accountId;

	FeedsFollowCallback(SystemMessageFragment owner, Fragment fragment, int accountId) {
		super(fragment);
		this.owner = owner;
	
		this.accountId = accountId;
	}

	@Override
	protected void onError(int errCode, String errmsg) {
		super.onError(errCode, errmsg);
		CommonUtils.showToast(owner.activity, errmsg);
	}

	@Override
	protected void onSuccess(FeedsFollow data) {
		ChatMessageTable.getInstance().deleteByThread(VenusApplication.getInstance(),
				CommonUtils.getChatKeyForUser(accountId), 607);
	}
}
