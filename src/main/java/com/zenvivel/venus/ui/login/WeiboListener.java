package com.zenvivel.venus.ui.login;

import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;

/**
 * Weibo user-info reply for LoginSelectV2Activity: signs in with the Weibo name.
 */
class WeiboListener implements com.c.a.a.b.h {

	final LoginSelectV2Activity activity;

	WeiboListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String result) {
		try {
			com.google.gson.JsonObject element = CommonUtils.parseJsonObject(result);
			activity.ssoLogin(FallbackValues.stringOrDefault(element.get("name"), ""), "WEIBO");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(com.c.a.a.l e) {
	}
}
