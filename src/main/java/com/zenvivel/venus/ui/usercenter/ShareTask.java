/*
 * Handles the reply to a message-forward request from SharePlatformActivity. Success shows a toast
 * and closes the activity; an error shows the server message and leaves it open.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.MessagesForwardmessage;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ShareTask extends ApiAsyncTask<MessagesForwardmessage> {
	final SharePlatformActivity activity;

	ShareTask(SharePlatformActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(MessagesForwardmessage result) {
		super.onSuccess(result);
		CommonUtils.showToast(this.activity, "分享成功");
		this.activity.finish();
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		CommonUtils.showToast(this.activity, message);
	}
}
