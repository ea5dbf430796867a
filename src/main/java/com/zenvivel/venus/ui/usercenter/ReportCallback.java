/*
 * Result handler for a report started by ReportClickListener. Success shows a fixed confirmation
 * toast and failure shows the server's message, both on the listener's activity.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.TipsReport;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ReportCallback extends ApiAsyncTask<TipsReport> {

	final ReportClickListener owner;
	
	ReportCallback(ReportClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(TipsReport t) {
		super.onSuccess(t);
		CommonUtils.showToast(owner.activity, "举报成功");
	}
	
	@Override
	protected void onError(int status, String message) {
		super.onError(status, message);
		CommonUtils.showToast(owner.activity, message);
	}
}
