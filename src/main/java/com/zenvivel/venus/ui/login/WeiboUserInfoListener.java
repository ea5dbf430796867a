/*
 * Parses the result string as JSON, reads the name field as the nickname and calls
 * LoginFragment.ssoLogin with platform WEIBO. The other a overload does nothing.
 */
package com.zenvivel.venus.ui.login;

import com.zenvivel.venus.utli.CommonUtils;

class WeiboUserInfoListener implements com.d.a.a.b.h {
	final LoginFragment loginFragment;
	WeiboUserInfoListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void a(String result) {
		try {
			com.google.gson.JsonElement element = new com.google.gson.JsonParser().parse(result);
			com.google.gson.JsonObject userInfo = element.getAsJsonObject();
			// name is read without a fallback; if it is missing or not a string this throws, the
			// error is only logged, and no login starts.
			String nickname = userInfo.get("name").getAsString();
			loginFragment.ssoLogin(nickname, "WEIBO");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(com.d.a.a.l e) {
		
	}

}
