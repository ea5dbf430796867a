/*
 * Receives the reply to a reward pickup request for InviteFriendActivity. Success and error each
 * pass straight to ApiAsyncTask's own handling, so this class refreshes no list or view.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.PromotePickupaward;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PickupAwardCallback extends ApiAsyncTask<PromotePickupaward> {

	final InviteFriendActivity activity;
	
	
	PickupAwardCallback(InviteFriendActivity activity,Context context) {
		super(context);
		this.activity=activity;
	}

	@Override
	protected void onSuccess(PromotePickupaward result) {
		super.onSuccess(result);
	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
	}

}
