/*
 * Receives channel info for the channel screen and stores it on the activity. It then runs the
 * blacklist check, sets the title from the channel number and binds the channel views. Errors only
 * toast.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmtopicsUgetlists;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelInfoCallback extends ApiAsyncTask<FmtopicsUgetlists> {

	final ChannelSingleActivity activity;

	ChannelInfoCallback(ChannelSingleActivity activity,
			Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(FmtopicsUgetlists response) {
		super.onSuccess(response);

		// This is stored first because the long-click listeners later read
		// activity.channelData.fms.role, so the field has to be set before the views are bound.
		activity.channelData = response.data;

		// An isblack of 1 calls onBlacklisted, but the title and binding still run afterwards.
		if (activity.channelData.fms.isblack == 1) {
			activity.onBlacklisted();
		}

		activity.titleBar.setTitle(activity.channelData.fms.fmnumber + "频道");

		activity.bindChannelInfo(activity.channelData);
	}

	@Override
	protected void onError(int statusCode, String message) {
		super.onError(statusCode, message);

		CommonUtils.showToast(activity, message);
	}
}
