/*
 * Handles the delete-topic response for the channel screen. On success it toasts the server
 * message, then reloads channel info and the topic list with loadTopics(true, false). On error it
 * only toasts the error message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmtopicsUdel;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelDeleteTopicCallback extends ApiAsyncTask<FmtopicsUdel> {

	final ChannelSingleActivity activity;

	ChannelDeleteTopicCallback(ChannelSingleActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(FmtopicsUdel response) {
		super.onSuccess(response);

		CommonUtils.showToast(activity, response.message);

		activity.loadChannelInfo(false);
		activity.loadTopics(true, false);
	}

	@Override
	protected void onError(int statusCode, String message) {
		super.onError(statusCode, message);

		CommonUtils.showToast(activity, message);
	}
}
