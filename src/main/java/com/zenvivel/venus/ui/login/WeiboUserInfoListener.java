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
			com.a.a.t element = CommonUtils.toJsonTree((Object) result);
			com.a.a.w element1 = element.k();
			String nickname = element1.a("name").toString();
			loginActivity.loginWithSso(nickname, "WEIBO");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(com.d.a.a.l arg0) {
		
	}

}
