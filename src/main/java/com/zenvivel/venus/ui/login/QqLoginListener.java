package com.zenvivel.venus.ui.login;

import android.widget.Toast;

import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;

import org.json.JSONObject;

/**
 * QQ login result for LoginSelectV2Activity: keeps the credentials and signs in, as
 * QQLoginListener does for LoginSelectModeActivity.
 */
class QqLoginListener implements com.tencent.tauth.c {

	final LoginSelectV2Activity activity;

	QqLoginListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(JSONObject values) {
		com.google.gson.JsonObject json = CommonUtils.parseJsonObject(values.toString());
		activity.uid = FallbackValues.stringOrDefault(json.get("openid"), "");
		activity.expireTime = FallbackValues.stringOrDefault(json.get("expires_in"), "");
		activity.accessToken = FallbackValues.stringOrDefault(json.get("access_token"), "");
		if (activity.isAuthorized()) {
			activity.ssoLogin(FallbackValues.stringOrDefault(json.get("nickname"), ""), "QQ");
		}
	}

	@Override
	public void onError(com.tencent.tauth.f e) {
		Toast.makeText(activity, "授权认证失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onCancel() {
	}
}
