package com.zenvivel.venus.ui.login;

import android.os.Bundle;
import android.widget.Toast;

/**
 * Weibo authorization result for LoginSelectV2Activity; on success looks the user up, as
 * WeiboAuthListener does for LoginSelectModeActivity.
 */
class SinaWeiboAuthListener implements com.c.a.a.g {

	final LoginSelectV2Activity activity;

	SinaWeiboAuthListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(Bundle values) {
		activity.accessToken = values.getString("access_token");
		activity.expireTime = values.getString("expires_in");
		activity.uid = values.getString("uid");
		Long uid = Long.valueOf(activity.uid);
		LoginSelectV2Activity.weiboAuth = new com.c.a.a.a_2(activity.accessToken, activity.expireTime);
		if (LoginSelectV2Activity.weiboAuth.a()) {
			new com.c.a.a.a.a_2(LoginSelectV2Activity.weiboAuth).a(uid, activity.weiboListener);
		}
	}

	@Override
	public void a(com.c.a.a.k e) {
		Toast.makeText(activity, "授权认证失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void a() {
		Toast.makeText(activity, "授权认证失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void a(com.c.a.a.l e) {
		Toast.makeText(activity, "授权认证失败", Toast.LENGTH_LONG).show();
	}
}
