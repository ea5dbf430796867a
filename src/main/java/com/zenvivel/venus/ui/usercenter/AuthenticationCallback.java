/*
 * Handles the server's certificate reply for AuthenticationActivity, acting by the type set at
 * construction. Type 0 asks the activity to show a confirm dialog. Types 1 and 2 copy the message,
 * platform and face id into the activity's user info, then refresh the binding state. Errors
 * become a toast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterCertificate;
import com.zenvivel.venus.model.UsercenterCertificate.UsercenterCertificateData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AuthenticationCallback extends ApiAsyncTask<UsercenterCertificate> {
	
	final AuthenticationActivity activity;
	final int type;
	
	AuthenticationCallback(AuthenticationActivity activity,Context context,int type){
		super(context);
		this.activity=activity;
		this.type=type;
	}

	@Override
	protected void onSuccess(UsercenterCertificate result) {
		super.onSuccess(result);
		UsercenterCertificateData data = result.data;
		// A type other than 0, 1 or 2 gets only the base success handling.
		if (type == 0) {
			activity.showConfirmDialog(data.platform, data.msg);
		} else if (type == 1 || type == 2) {
			activity.getUserInfo().msg = data
					.getMsg();
			activity.getUserInfo().platformName = data.platform;
			activity.getUserInfo().faceId = data.faceid;
			activity.updateBindingState();
		}
	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
		CommonUtils.showToast(activity
				.getApplicationContext(), msg);
	}
}
