/*
 * Handles the reply to a host-apply confirmation request made by FmMyRecruitActivity. On success
 * it shows the server message as a toast and removes the row at the position captured at
 * construction from the activity's recruitFragment. On error it only shows the error message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostapplyconfirm;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ApplyConfirmCallback extends ApiAsyncTask<FmHostapplyconfirm> {
	final FmMyRecruitActivity activity;
	final int position;

	ApplyConfirmCallback(FmMyRecruitActivity activity, Context context,
			int position) {
		super(context);
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected void onSuccess(FmHostapplyconfirm value) {
		super.onSuccess(value);
		CommonUtils.showToast(activity, value.message);
		activity.recruitFragment.removeItem(position);
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		CommonUtils.showToast(activity, errorMessage);
	}
}
