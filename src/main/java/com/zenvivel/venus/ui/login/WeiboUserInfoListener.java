package com.zenvivel.venus.ui.login;

import com.zenvivel.venus.utli.CommonUtils;

class WeiboUserInfoListener implements com.d.a.a.b.h {
	final LoginFragment loginActivity;
	WeiboUserInfoListener(LoginFragment loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void a(String result) {
		try {
			com.google.gson.JsonElement element = new com.google.gson.JsonParser().parse(result);
			com.google.gson.JsonObject element1 = element.getAsJsonObject();
			String nickname = element1.get("name").getAsString();
			loginActivity.ssoLogin(nickname, "WEIBO");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(com.d.a.a.l arg0) {
		
	}

}
