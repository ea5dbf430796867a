/*
 * Callback for the host-invite request from InviteFriendsActivity. Success shows a confirmation
 * toast and finishes the activity; an error shows the server message and leaves it open.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.FmHostinvite;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class InviteResultCallback extends ApiAsyncTask<FmHostinvite> {

	final InviteFriendsActivity activity;

	InviteResultCallback(InviteFriendsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void handleSuccess(FmHostinvite response) {
		super.handleSuccess(response);
		CommonUtils.showToast(activity, "邀请成功");
		activity.finish();
	}

	@Override
	protected void onError(int errorCode, String msg) {
		super.onError(errorCode, msg);
		CommonUtils.showToast(activity, msg);
	}

}
