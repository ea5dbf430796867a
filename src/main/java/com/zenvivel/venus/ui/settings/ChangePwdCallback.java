/*
 * Reports the result of a password change. A reply code of 0 shows a success toast and closes
 * SettingsChangePwdActivity. Any other code shows the server message and leaves the screen open.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.model.UsersChangepassword;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChangePwdCallback extends ApiAsyncTask<UsersChangepassword> {
	final SettingsChangePwdActivity activity;
	
	ChangePwdCallback(SettingsChangePwdActivity activity,Context context){
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(UsersChangepassword result) {
		if(result.getCode()==0){
			CommonUtils.showToast(activity, "密码修改成功！");
			activity.finish();
		}else{
			String message = result.getMessage();
			CommonUtils.showToast(activity, message);
		}
	}
	
	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		// A failed request shows its message as well.
		CommonUtils.showToast(activity, message);
	}
}
