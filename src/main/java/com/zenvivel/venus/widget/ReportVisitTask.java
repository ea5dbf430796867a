/*
 * API task that sends a visit statistic for a VoiceBubbleView. Success and error both defer to
 * ApiAsyncTask's handling, so the result never reaches the view.
 */
package com.zenvivel.venus.widget;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ReportVisitTask extends ApiAsyncTask<StatisticsReportvisit> {
	final VoiceBubbleView owner;

	ReportVisitTask(VoiceBubbleView owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(StatisticsReportvisit result) {
		super.onSuccess(result);
	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		super.onError(errorCode, errorMsg);
	}
}
