/*
 * Finishes a feedback submission. On success it thanks the user, resets the reply tool fragment
 * found under its tag, and closes FeedbackActivity. On failure it shows the error and keeps the
 * screen open.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.model.UsersFeedback;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FeedbackCallback extends ApiAsyncTask<UsersFeedback> {
	final FeedbackActivity activity;
	
	FeedbackCallback(FeedbackActivity activity,Context context){
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(UsersFeedback result) {
		CommonUtils.showToast(activity, "谢谢您提出的宝贵意见");
		
		/* 重置回复工具栏 */
		ReplyToolFragment replyFragment = (ReplyToolFragment) activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
		// The fragment may not be attached, so the reset is skipped when it is not found.
		if (replyFragment != null) {
			replyFragment.resetSend();
		}
		activity.finish();
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		CommonUtils.showToast(activity, message);
	}
}
