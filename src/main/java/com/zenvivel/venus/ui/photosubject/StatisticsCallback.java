/*
 * An ApiAsyncTask for visit-statistics reports that keeps its activity but overrides nothing, so
 * the base class handles every response.
 */
package com.zenvivel.venus.ui.photosubject;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.utli.ApiAsyncTask;

class StatisticsCallback extends ApiAsyncTask<StatisticsReportvisit> {
    final PhotoSubjectActivity activity;

    StatisticsCallback(PhotoSubjectActivity activity , Context context){
        super(context);
        this.activity = activity;
    }

}
