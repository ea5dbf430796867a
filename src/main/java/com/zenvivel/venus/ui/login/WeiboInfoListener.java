/*
 * Takes the result string, reads its name field as the nickname and starts an SSO login on
 * LoginSelectModeActivity with platform WEIBO. Parse failures are only logged, and the other a
 * overload does nothing.
 */
package com.zenvivel.venus.ui.login;

import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;

class WeiboInfoListener implements com.d.a.a.b.h {
	final LoginSelectModeActivity activity;
	WeiboInfoListener(LoginSelectModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(String result) {
	
		try {
			com.google.gson.JsonObject element = CommonUtils.parseJsonObject(result);
			// A missing name becomes an empty nickname rather than an error, so the login still
			// starts.
			String nickname = FallbackValues.stringOrDefault(element.get("name"), "");
			activity.loginWithSso(nickname, "WEIBO");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(com.d.a.a.l e) {
		
	}

}
