/*
 * Handles a recommend-topic response. On success it toasts the server message and reloads the
 * topic list; on error it toasts the error message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmtopicsUrecommend;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelRecommendCallback extends ApiAsyncTask<FmtopicsUrecommend> {

	final ChannelSingleActivity activity;

	ChannelRecommendCallback(ChannelSingleActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(FmtopicsUrecommend response) {
		super.onSuccess(response);

		CommonUtils.showToast(activity, response.message);

		// Only topics are reloaded here, whereas the delete and set-topic callbacks also reload
		// channel info.
		activity.loadTopics(true, false);
	}

	@Override
	protected void onError(int statusCode, String message) {
		super.onError(statusCode, message);

		CommonUtils.showToast(activity, message);
	}
}
