package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.UsersSsologin;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;

/**
 * users/ssologin from LoginSelectV2Activity; handled as SsoLoginCallback2 handles it for
 * LoginSelectModeActivity (a new account goes on to CompleteProfileActivity).
 */
class SsoLoginRequest extends ApiRequest<UsersSsologin> {

	final LoginSelectV2Activity activity;

	SsoLoginRequest(LoginSelectV2Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(UsersSsologin data) {
		activity.onLoginSuccess(data.data, null, 2);
		activity.finish();
	}

	@Override
	protected void onErrorWithUrl(int code, String msg, String url) {
		super.onErrorWithUrl(code, msg, url);
		if (url == null) {
			CommonUtils.showToast(activity, msg);
			return;
		}
		try {
			com.google.gson.JsonObject json = CommonUtils.parseJsonObject(url);
			Intent intent = new Intent(activity, CompleteProfileActivity.class);
			intent.putExtra("platform", FallbackValues.stringOrDefault(json.get("platform"), ""));
			intent.putExtra("requestid", FallbackValues.stringOrDefault(json.get("requestId"), ""));
			intent.putExtra("extra_nickname", FallbackValues.stringOrDefault(json.get("nickName"), ""));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
