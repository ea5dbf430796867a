/*
 * Result callback for the visit report sent by MessageListFragment2.reportVisit. It overrides
 * nothing, so all of its response handling comes from ApiAsyncTask.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.utli.ApiAsyncTask;

class VisitReportCallback extends ApiAsyncTask<StatisticsReportvisit> {
	
	final MessageListFragment2 fragment;
	
	VisitReportCallback(MessageListFragment2 fragment, Context applicationContext) {
    	super(applicationContext);
    	this.fragment = fragment;
    }

}
