/*
 * Handles the set-topic response. On success it toasts the server message and reloads channel info
 * and the topic list, the same refresh the delete callback does. On error it toasts the message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmtopicsUsettopic;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelSetTopicCallback extends ApiAsyncTask<FmtopicsUsettopic> {

	final ChannelSingleActivity activity;

	ChannelSetTopicCallback(ChannelSingleActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(FmtopicsUsettopic response) {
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
