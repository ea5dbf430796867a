/*
 * Completes a recruitment post. Success or failure shows a toast and hides the comment bar unless
 * the activity is finishing; unlike the apply flow, no list item changes.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostrecruitcreate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/* 请求回调 */
class HostRecruitCreateCallback extends ApiAsyncTask<FmHostrecruitcreate> {
	final AllHostRecruitPublisher outer;
	HostRecruitCreateCallback(AllHostRecruitPublisher outer, Context ctx) {
		super(ctx);
		this.outer = outer;
	}

	@Override
	protected void onSuccess(FmHostrecruitcreate result) {
		if (!outer.activity.isFinishing()) {
			CommonUtils.showToast(outer.activity, result.message);
			outer.activity.hideCommentBar();
		}
	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		// The finishing check guards every UI update made after the request returns.
		if (!outer.activity.isFinishing()) {
			CommonUtils.showToast(outer.activity, message);
			outer.activity.hideCommentBar();
		}
	}
}
