/*
 * Handles the reply to a logout request from SettingsActivity. On success it turns off
 * AppSession.debugEnabled, clears the user session, removes the stored password from the userinfo
 * preferences, closes settings and opens LoginSelectModeActivity. On error it toasts the message
 * and the screen stays open.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.model.UsersLogout;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class LogoutTask extends ApiAsyncTask<UsersLogout> {
    final SettingsActivity activity;

    LogoutTask(SettingsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(UsersLogout result) {
        AppSession.debugEnabled = false;
        this.activity.getAppState().getUserSession().clear();
        SharedPreferences sharedPref = this.activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        Editor editor = sharedPref.edit();
        editor.remove("password");
        // commit writes synchronously, so the password is already removed before the login screen
        // starts.
        editor.commit();
        this.activity.finish();
        this.activity.startActivityByName("LoginSelectModeActivity");
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(this.activity, message);
    }
}
