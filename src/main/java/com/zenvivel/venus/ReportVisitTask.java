/*
 * API task whose success stores the current time under BackgroundTasks.gameInfoUpdatedTimeKey in
 * the current user's preferences. On error the stored time stays unchanged.
 */
package com.zenvivel.venus;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.PrefsUtil;

class ReportVisitTask extends ApiAsyncTask<StatisticsReportvisit> {

    final BackgroundTasks manager;

    @Override
    public void onSuccess(StatisticsReportvisit result) {
        super.onSuccess(result);
        // commit writes synchronously, and its result is ignored.
        PrefsUtil.getPrefs(manager.context, "current_user").edit().putLong(BackgroundTasks.gameInfoUpdatedTimeKey, System.currentTimeMillis()).commit();
    }

    ReportVisitTask(BackgroundTasks manager, Context context) {
        super(context);
        this.manager = manager;
    }

}
