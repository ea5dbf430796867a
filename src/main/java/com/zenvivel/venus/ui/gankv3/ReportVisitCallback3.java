/*
 * Result handler for a visit-report API call made from the home activity. Success and failure use
 * ApiAsyncTask's default handling, and the result is not otherwise used.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ReportVisitCallback3 extends ApiAsyncTask<StatisticsReportvisit> {

    final HomeNewActivity activity;

    ReportVisitCallback3(HomeNewActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(StatisticsReportvisit result) {
        super.onSuccess(result);
    }
}
