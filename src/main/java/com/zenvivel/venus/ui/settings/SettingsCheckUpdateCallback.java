/*
 * Handles the version check from SettingsAboutActivity. An isnew of 0 just tells the user the app
 * is current. Any other value stores the update description and URL on the user profile and lets
 * UpdateChecker take over. Errors show the server message.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.model.UsersCheckupdate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.UpdateChecker;

class SettingsCheckUpdateCallback extends ApiAsyncTask<UsersCheckupdate> {

	final SettingsAboutActivity activity;
	
	SettingsCheckUpdateCallback(SettingsAboutActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(UsersCheckupdate result) {
		super.onSuccess(result);
		
		if (result.data.isnew == 0) {
			CommonUtils.showToast(activity, "已经是最新版本");
		} else {
			// Written first so the values are already on the profile when UpdateChecker is built
			// and loads the update info.
			activity.userProfile.updateInfo.updateDesc = result.data.updatedesc;
			activity.userProfile.updateInfo.updateUrl = result.data.updateurl;
			
			UpdateChecker checker = new UpdateChecker(activity);
			checker.loadUpdateInfo();
		}
	}
	
	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		
		CommonUtils.showToast(activity, errorMessage);
	}

}
