/*
 * Completes a host application. Success or failure shows the message and hides the comment bar;
 * success also marks the tapped recruit item as applied and refreshes the list.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostapply;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/* 请求回调 */
class HostApplyCallback extends ApiAsyncTask<FmHostapply> {
	final AllHostRecruitPublisher outer;
	HostApplyCallback(AllHostRecruitPublisher outer, Context ctx) {
		super(ctx);
		this.outer = outer;
	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		// Skipped while the activity is finishing, so no toast or view update reaches a closing
		// screen.
		if (!outer.activity.isFinishing()) {
			CommonUtils.showToast(outer.activity, message);
			outer.activity.hideCommentBar();
		}
	}

	@Override
	protected void onSuccess(FmHostapply result) {
		super.onSuccess(result);
		if (!outer.activity.isFinishing()) {
			CommonUtils.showToast(outer.activity, result.message);
			outer.activity.recruitLoader.getItem(outer.index).setApplicanted(1);
			outer.activity.recruitLoader.refresh();
			outer.activity.hideCommentBar();
		}
	}
}
