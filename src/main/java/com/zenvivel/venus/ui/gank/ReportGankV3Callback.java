/*
 * Handles the report result for ReportGankV3Activity. On success it logs and toasts
 * report_success; on error it logs the message, runs ApiAsyncTask's error handling, then toasts
 * the message. Either way the activity is finished afterwards.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TipsReport;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ReportGankV3Callback extends ApiAsyncTask<TipsReport> {

    final ReportGankV3Activity activity;

    ReportGankV3Callback(ReportGankV3Activity activity, Context context) {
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
