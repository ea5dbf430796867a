/*
 * Receives an authorization result Bundle on LoginSelectModeActivity and stores the token, expiry
 * and uid. It builds a new handler from them and, if that handler's a() returns true, calls the
 * users API with the activity's authListener. The other three overloads all show the same
 * authorization failure toast.
 */
package com.zenvivel.venus.ui.login;

import android.os.Bundle;
import android.widget.Toast;

class WeiboAuthListener implements com.d.a.a.g {
    
    final LoginSelectModeActivity activity;
    
    WeiboAuthListener(LoginSelectModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Bundle values) {
        activity.accessToken = values.getString("access_token");
        activity.expireTime = values.getString("expires_in");
        activity.uid = values.getString("uid");
        // Long.valueOf throws NumberFormatException if uid is missing or not numeric, which stops
        // the method before the handler is built.
        Long uid = Long.valueOf(activity.uid);

        // The handler is a static field on LoginSelectModeActivity, so each authorization replaces
        // the one shared by every instance.
        LoginSelectModeActivity.shareHandler = new com.d.a.a.a_2(activity.accessToken, activity.expireTime);

        if (LoginSelectModeActivity.shareHandler.a()) {
            activity.setProgressState(4, null);

            com.d.a.a.a.a_2 usersAPI = new com.d.a.a.a.a_2(LoginSelectModeActivity.shareHandler);
            usersAPI.a(uid, activity.authListener);
        }
    }

    @Override
    public void a(com.d.a.a.k e) {
        Toast.makeText(activity, "授权认证失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a() {
        Toast.makeText(activity, "授权认证失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(com.d.a.a.l e) {
        Toast.makeText(activity, "授权认证失败", Toast.LENGTH_LONG).show();
    }

}
