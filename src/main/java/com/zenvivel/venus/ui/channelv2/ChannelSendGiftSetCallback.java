/*
 * Reports the result of saving gift settings. Success shows a fixed success toast rather than the
 * server message, and an error shows the server's message. No views are changed either way.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmSetbeg;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelSendGiftSetCallback extends ApiAsyncTask<FmSetbeg> {

	final ChannelSendGiftSetActivity activity;

	ChannelSendGiftSetCallback(ChannelSendGiftSetActivity activity,
			Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(FmSetbeg response) {
		super.onSuccess(response);

		CommonUtils.showToast(activity, "设置成功");
	}

	@Override
	protected void onError(int statusCode, String message) {
		super.onError(statusCode, message);

		CommonUtils.showToast(activity, message);
	}
}
