/*
 * Handles the follow-channel response. On success it toasts the server message, swaps the follow
 * button for the followed view and sets the activity's followed flag. On error it only toasts the
 * message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelFollowCallback2 extends ApiAsyncTask<FmFollow> {

	final ChannelSingleActivity activity;

	ChannelFollowCallback2(ChannelSingleActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(FmFollow response) {
		super.onSuccess(response);

		CommonUtils.showToast(activity, response.message);
		activity.followButton.setVisibility(View.GONE);
		activity.followedView.setVisibility(View.VISIBLE);
		// The flag is set only on success, so a failed request leaves the activity's state as it
		// was.
		activity.followed = true;
	}

	@Override
	protected void onError(int statusCode, String message) {
		super.onError(statusCode, message);

		CommonUtils.showToast(activity, message);
	}
}
