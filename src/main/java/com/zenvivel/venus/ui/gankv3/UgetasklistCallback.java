/*
 * Handles the task-list reply for the send activity by storing its data on the activity. It then
 * adds the returned channels, or only the more-channels button when the data is null or the list
 * is empty.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.FmUgetasklist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class UgetasklistCallback extends ApiAsyncTask<FmUgetasklist> {
	final SendGankActivity activity;
	
	UgetasklistCallback(SendGankActivity a, Context ctx) {
		super(ctx);
		activity = a;
	}

	@Override
	protected void onSuccess(FmUgetasklist object) {
		super.onSuccess(object);
		
		activity.fmData = object.data;
		if (activity.fmData != null && activity.fmData.fms.size() > 0) {
			activity.addChannels(true, activity.fmData.fms);
		} else {
			activity.addMoreChannelButton();
		}
	}
	
	@Override
	protected void onError(int errorCode, String errorMsg) {
		super.onError(errorCode, errorMsg);
	}
}
