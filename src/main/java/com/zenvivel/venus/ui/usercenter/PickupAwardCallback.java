package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.PromotePickupaward;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Claiming an award adds nothing beyond the base task's success and error handling.
 */
class PickupAwardCallback extends ApiAsyncTask<PromotePickupaward> {

	final InviteFriendActivity activity;
	
	
	PickupAwardCallback(InviteFriendActivity a,Context context) {
		super(context);
		this.activity=a;
	}

	@Override
	protected void onSuccess(PromotePickupaward obj) {
		super.onSuccess(obj);
	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
	}

}
