/*
 * Receives the reply to a push statistics report. Success only runs the base handling, and errors
 * are left to ApiAsyncTask's default behaviour.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportpushcall;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ReportPushCallback extends ApiAsyncTask<StatisticsReportpushcall> {
    
    final BaseLoginActivity activity;
    
    ReportPushCallback(BaseLoginActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(StatisticsReportpushcall data) {
        super.onSuccess(data);
    }
    
}
