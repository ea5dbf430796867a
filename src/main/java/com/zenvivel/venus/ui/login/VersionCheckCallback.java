/*
 * Handles the launcher's version and session check. On success it hands the returned login data to
 * LauncherActivity and handles any device name waiting in AppSession. On errors other than three
 * specific codes, it sends the user to the login mode screen.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.UsersVersion;
import com.zenvivel.venus.utli.ApiAsyncTask;

class VersionCheckCallback extends ApiAsyncTask<UsersVersion> {

	final LauncherActivity activity;

	VersionCheckCallback(LauncherActivity activity, Context context, boolean showToast) {
		super(context, showToast);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(UsersVersion info) {
		Common.LoginOutputData data = info.getData();
		this.activity.onLoginSuccess(data, null, 1);
		// The waiting device name is handled once and then cleared, so it is not handled again by
		// a later launch.
		if (AppSession.deviceName != null) {
			activity.handlePushMessage(AppSession.deviceName);
			AppSession.deviceName = null;
		}
		activity.finish();
	}

	@Override
	protected void onErrorWithUrl(int errorCode, String errorMessage, String actionUrl) {
		super.onErrorWithUrl(errorCode, errorMessage, actionUrl);
		// For -4, -4004 and -6 the launcher is neither finished nor redirected here, and only the
		// base error handling runs.
		if (errorCode != -4 && errorCode != -4004 && errorCode != -6) {
			activity.startActivity(new Intent(activity, LoginSelectModeActivity.class));
			activity.finish();
		}
	}

}
