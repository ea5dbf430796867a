/*
 * Handles the response to removing one entry from the blacklist shown by GetByPassActivity. On
 * success it drops that entry from the activity's loaded list. On failure it shows the server
 * message, unless the activity is finishing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.widget.Toast;

import com.zenvivel.venus.model.FeedsBypass;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 移除黑名单
 */
class ByPassCallback extends ApiAsyncTask<FeedsBypass> {

	final ConfirmRemoveClickListener listener;
	
	ByPassCallback(ConfirmRemoveClickListener listener, Context context) {
		super(context);
		this.listener = listener;
	}
	
	@Override
	protected void onSuccess(FeedsBypass result) {
		super.onSuccess(result);
		// The entry is found with indexOf on the current list. It is reached through the
		// listener's parent item, so the row removed is the one whose confirm click started the
		// request.
		listener.parent.adapter.activity.loadCallback.removeAt(listener.parent.adapter.activity.loadCallback.getItems().indexOf(listener.parent.item));
	}
	
	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		if(!listener.parent.adapter.activity.isFinishing()) Toast.makeText(listener.parent.adapter.activity, errorMessage, Toast.LENGTH_LONG).show();
	}
}
