package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.VenusApplication;

/**
 * The signed-in user's profile details that the home page keeps beside AppConfig's copies
 * (introduction, certificate text and constellation from usercenter/homes).
 */
class CurrentUser {
	static String introduction;
	static String certProfile;
	static String constellation;

	static void setAvatar(String avatar) {
		AppConfig.avatar = AppConfig.avatarUrl = avatar;
		VenusApplication.getInstance().getUserSession().setAvatar(avatar);
	}
}
