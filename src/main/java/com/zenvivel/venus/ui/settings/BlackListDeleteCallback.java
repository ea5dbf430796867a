/*
 * Handles the server reply to a blacklist deletion started by BlackListRemoveConfirmListener. On
 * success it removes the row from the activity's loader at the position captured when the row was
 * bound. On failure it shows the server message as a toast.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterDeleteblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BlackListDeleteCallback extends ApiAsyncTask<UsercenterDeleteblacklist> {

	final BlackListRemoveConfirmListener parent;
	
	BlackListDeleteCallback(BlackListRemoveConfirmListener parent, Context context) {
		super(context);
		this.parent = parent;
	}

	@Override
	protected void onSuccess(UsercenterDeleteblacklist result) {
		super.onSuccess(result);
		
		parent.parent.adapter.activity.loader.removeAt(parent.parent.position);
	}
	
	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		CommonUtils.showToast(parent.parent.adapter.activity, errorMessage);
	}
	
}
