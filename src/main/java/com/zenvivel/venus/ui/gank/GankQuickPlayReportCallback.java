/*
 * Callback for the voice-listen statistics report from GankQuickPlayActivity. On success it only
 * logs; errors fall to ApiAsyncTask's handling.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportvoicelisten;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GankQuickPlayReportCallback extends ApiAsyncTask<StatisticsReportvoicelisten> {

	final GankQuickPlayActivity activity;

	GankQuickPlayReportCallback(GankQuickPlayActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void handleSuccess(StatisticsReportvoicelisten response) {
		activity.log("Reportvoicelisten success");
	}

}
