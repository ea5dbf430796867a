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
		final BaseLoginActivity activity = (BaseLoginActivity) loginActivity.getActivity();
		
		activity.onLoginSuccess(response.data, null, 2);
		loginActivity.openPage(5);
		((BaseLoginActivity) loginActivity.getActivity()).finish();
	}
	
	@Override
	protected void onErrorWithUrl(int code, String message, String x_url) {
		super.onErrorWithUrl(code, message, x_url);
		loginActivity.openPage(5);

		if (x_url == null) {
			Toast.makeText(loginActivity.getActivity(), message, Toast.LENGTH_SHORT).show();
			return;
		}
		
		com.google.gson.JsonElement jsonObj = null;
		try {
			jsonObj = new com.google.gson.JsonParser().parse(x_url);
			
			String requestid=jsonObj.getAsJsonObject().get("requestId").getAsString();
			String nickname=jsonObj.getAsJsonObject().get("nickName").getAsString();
			String platform = jsonObj.getAsJsonObject().get("platform").getAsString();
			
			Intent intent = new Intent();
			intent.putExtra("platform",platform);
			intent.putExtra("requestid",requestid);
			intent.putExtra("extra_nickname",nickname);
			intent.setClass(loginActivity.getActivity(), CompleteProfileActivity.class);
			loginActivity.startActivity(intent);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
