/*
 * Callback for a device-token request. onSuccess is empty and does not call super, so a successful
 * response causes nothing. Errors go straight to the base ApiAsyncTask handling.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;

import com.zenvivel.venus.model.UsersSetdevicetoken;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SetDeviceTokenCallback extends ApiAsyncTask<UsersSetdevicetoken> {
	
	final BaseLoginActivity activity;
	
	SetDeviceTokenCallback(BaseLoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(UsersSetdevicetoken response) {
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
	}
	
}
