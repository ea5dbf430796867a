package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersSsologin;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SsoLoginCallback extends ApiAsyncTask<UsersSsologin> {
	
	final LoginFragment loginActivity;

	SsoLoginCallback(LoginFragment loginActivity, Context context) {
		super(context);
		this.loginActivity = loginActivity;
	}

	@Override
	protected void onSuccess(UsersSsologin response) {
		final BaseLoginActivity activity = (BaseLoginActivity) loginActivity.j();
		
		activity.onLoginSuccess(response.data, null, 2);
		loginActivity.updateStatus(5);
		((BaseLoginActivity) loginActivity.j()).finish();
	}
	
	@Override
	protected void onErrorWithUrl(int code, String message, String x_url) {
		super.onErrorWithUrl(code, message, x_url);
		loginActivity.updateStatus(5);

		if (x_url == null) {
			Toast.makeText(loginActivity.j(), message, Toast.LENGTH_SHORT).show();
			return;
		}
		
		com.a.a.t jsonObj = null;
		try {
			jsonObj = CommonUtils.toJsonTree((Object) x_url);
			
			String requestid=jsonObj.k().a("requestId").toString();
			String nickname=jsonObj.k().a("nickName").toString();
			String platform = jsonObj.k().a("platform").toString();
			
			Intent intent = new Intent();
			intent.putExtra("platform",platform);
			intent.putExtra("requestid",requestid);
			intent.putExtra("extra_nickname",nickname);
			intent.setClass(loginActivity.j(), CompleteProfileActivity.class);
			loginActivity.a(intent);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
