/*
 * Receives the QQ authorization result, stores the credentials on LoginSelectModeActivity and, if
 * checkQqAuthorized passes, requests the user's simple profile. A cancel does nothing; an error
 * shows an authorization failure toast.
 */
package com.zenvivel.venus.ui.login;

import android.widget.Toast;

import org.json.JSONObject;

import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;

class QQLoginListener implements com.tencent.tauth.c {

    final LoginSelectModeActivity activity;
    
    QQLoginListener(LoginSelectModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(JSONObject values) {
        com.google.gson.JsonObject json = CommonUtils.parseJsonObject(values.toString());
        // Missing keys fall back to empty strings, so none of these three fields is left null.
        activity.uid = FallbackValues.stringOrDefault(json.get("openid"), "");
        activity.expireTime = FallbackValues.stringOrDefault(json.get("expires_in"), "");
        activity.accessToken = FallbackValues.stringOrDefault(json.get("access_token"), "");

        if (activity.checkQqAuthorized()) {
            activity.setProgressState(4, null);
            // Progress state 4 is shown before the profile request. The QQUserInfoListener passed
            // here has retry turned off.
            activity.tencent.a("user/get_simple_userinfo", null, "GET", new QQUserInfoListener(activity, "get_simple_userinfo", false),
                    null);
        }
    }

    @Override
    public void onError(com.tencent.tauth.f values) {
        Toast.makeText(activity, "授权认证失败", Toast.LENGTH_SHORT).show();
    }

}
