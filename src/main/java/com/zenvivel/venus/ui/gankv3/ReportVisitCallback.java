/*
 * Wraps an ApiAsyncTask for a visit-report response, bound to a context and the home fragment; no
 * callbacks are overridden, so success and failure get only the base handling.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ReportVisitCallback extends ApiAsyncTask<StatisticsReportvisit> {

	final FeedHomeFragment fragment;

	ReportVisitCallback(FeedHomeFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

}
