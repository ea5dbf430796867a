/*
 * API callback for the visit-report request that only keeps the fragment; it overrides nothing, so
 * every outcome uses ApiAsyncTask's own handling.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ReportVisitCallback extends ApiAsyncTask<StatisticsReportvisit> {
    final ChatFragment owner;

    ReportVisitCallback(final ChatFragment owner, final Context context) {
        super(context);
        this.owner = owner;
    }

}
