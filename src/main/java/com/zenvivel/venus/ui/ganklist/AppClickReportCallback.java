/*
 * Receives the reply to a click report from AppAdviceFragment.reportAppClick. Success only writes
 * a log line. onError is empty and does not call the base handler, so a failed report shows
 * nothing to the user.
 */
package com.zenvivel.venus.ui.ganklist;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.StatisticsReportappclick;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AppClickReportCallback extends
		ApiAsyncTask<StatisticsReportappclick> {

	final AppAdviceFragment owner;

	AppClickReportCallback(AppAdviceFragment owner,Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}
	
	@Override
	protected void onSuccess(StatisticsReportappclick response) {
		CommonUtils.log("click");
	}

	@Override
	protected void onError(int error_code, String message) {
		
	}
}
