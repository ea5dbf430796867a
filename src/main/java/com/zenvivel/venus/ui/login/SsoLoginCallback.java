/*
 * Handles the response to a single sign-on login started from LoginFragment. On success it passes
 * the response data to the host activity's onLoginSuccess with no password and type 2, opens
 * fragment page 5 and finishes the activity. On error it also opens page 5. With no x_url it shows
 * the message as a short toast; otherwise it reads requestId, nickName and platform from x_url as
 * JSON and starts CompleteProfileActivity with them.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersSsologin;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SsoLoginCallback extends ApiAsyncTask<UsersSsologin> {
	
	final LoginFragment loginFragment;

	SsoLoginCallback(LoginFragment loginFragment, Context context) {
		super(context);
		this.loginFragment = loginFragment;
	}

	@Override
	protected void onSuccess(UsersSsologin response) {
		final BaseLoginActivity activity = (BaseLoginActivity) loginFragment.getActivity();
		
		activity.onLoginSuccess(response.data, null, 2);
		loginFragment.openPage(5);
		((BaseLoginActivity) loginFragment.getActivity()).finish();
	}
	
	@Override
	protected void onErrorWithUrl(int code, String message, String x_url) {
		super.onErrorWithUrl(code, message, x_url);
		loginFragment.openPage(5);

		if (x_url == null) {
			Toast.makeText(loginFragment.getActivity(), message, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// A parse failure or a missing key throws and is only logged, so the user then sees
		// neither a toast nor the profile screen.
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
			intent.setClass(loginFragment.getActivity(), CompleteProfileActivity.class);
			loginFragment.startActivity(intent);
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
