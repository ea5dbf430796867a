/*
 * Handles the splash screen's version request, whose reply also carries login data. Success logs
 * the user in and closes the screen. On error the code decides whether the screen stays or the app
 * falls back to LoginSelectModeActivity.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.UsersVersion;
import com.zenvivel.venus.utli.ApiAsyncTask;

class LogoVersionCallback extends ApiAsyncTask<UsersVersion> {
    
    final LogoActivity activity;
    
    LogoVersionCallback(LogoActivity activity, Context context, boolean hasProgress) {
        super(context, hasProgress);
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(UsersVersion data) {
        Common.LoginOutputData loginOutputData = data.getData();
        
        // No password is passed and the mode is 1. Elsewhere in this package, SSO passes 2 and
        // registration passes 4.
        activity.onLoginSuccess(loginOutputData, null, 1);
        // A pending push target in AppSession.deviceName is handled once and then cleared, so a
        // later start does not handle it again.
        if (AppSession.deviceName != null) {
            activity.handlePushMessage(AppSession.deviceName);
            AppSession.deviceName = null;
        }
        activity.finish();
    }
    
    @Override
    protected void onErrorWithUrl(int code, String msg, String url) {
        super.onErrorWithUrl(code, msg, url);

        // Codes -4, -4004 and -6 leave the splash screen as it is. Any other code, such as -1,
        // opens LoginSelectModeActivity and closes this screen.
        switch (code) {
            case -4: 
            case -4004: 
            case -6:
                break;
            default: {
                activity.startActivity(new Intent(activity, LoginSelectModeActivity.class));
                activity.finish();
            }
        }
    }

}
