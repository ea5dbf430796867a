/*
 * API task for the statistics/reportlocation call. It keeps its LocationReportCallback but
 * overrides no callbacks, so ApiAsyncTask's default handling applies.
 */
package com.zenvivel.venus;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportlocation;
import com.zenvivel.venus.utli.ApiAsyncTask;

class LocationReportHandler extends ApiAsyncTask<StatisticsReportlocation> {
    final LocationReportCallback callback;
    
    LocationReportHandler(LocationReportCallback locationReportCallback, Context context) {
        super(context);
        this.callback = locationReportCallback;
    }

}
