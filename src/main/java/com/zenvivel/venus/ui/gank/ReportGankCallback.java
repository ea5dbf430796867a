/*
 * Result handler for a report from ReportGankActivity. Either outcome logs, shows a toast and
 * finishes the activity. Success shows the report_success string; failure shows the server message
 * after the superclass error handling.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TipsReport;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ReportGankCallback extends ApiAsyncTask<TipsReport> {

	final ReportGankActivity activity;

	ReportGankCallback(ReportGankActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void handleSuccess(TipsReport response) {
		activity.log("report success");
		CommonUtils.showToast(activity, activity.getResources().getString(R.string.report_success));
		activity.finish();
	}

	@Override
	protected void onError(int errorCode, String msg) {
		activity.log("report fail :" + msg);
		super.onError(errorCode, msg);
		CommonUtils.showToast(activity, msg);
		activity.finish();
	}

}
