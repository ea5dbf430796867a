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
		
		activity.taskListData = object.data;
		// The list is shown only when data exists and fms has entries. Null data or an empty list
		// goes to the empty handler instead.
		if (activity.taskListData != null && activity.taskListData.fms.size() > 0) {
			activity.showTaskList(true, activity.taskListData.fms);
		} else {
			activity.handleEmptyTaskList();
		}
	}
	
	@Override
	protected void onError(int errorCode, String errorMsg) {
		super.onError(errorCode, errorMsg);
	}
}
