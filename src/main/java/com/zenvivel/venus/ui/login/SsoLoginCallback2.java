/*
 * Handles the SSO login reply for LoginSelectModeActivity. Success logs the user in and closes the
 * screen. Failure either shows the message or, when the error carries JSON text, opens
 * CompleteProfileActivity with the platform, request id and nickname from that text.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.UsersSsologin;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;

class SsoLoginCallback2 extends ApiAsyncTask<UsersSsologin> {

    final LoginSelectModeActivity activity;

    SsoLoginCallback2(LoginSelectModeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(UsersSsologin data) {
        // No password is passed and the mode is 2. Progress 5 is dismissed before the screen
        // finishes.
        activity.onLoginSuccess(data.data, null, 2);
        activity.dismissProgress(5);
        activity.finish();
    }

    @Override
    protected void onErrorWithUrl(int code, String msg, String url) {
        super.onErrorWithUrl(code, msg, url);
        // Progress is dismissed on every error path, before the branch below.
        activity.dismissProgress(5);

        if (url == null) {
            CommonUtils.showToast(activity, msg);
        } else {
            try {
                // The url argument is parsed as JSON here. requestId, nickName and platform each
                // fall back to an empty string. Any parse failure is printed and swallowed, so no
                // screen opens and no message is shown. On success this screen stays open under
                // CompleteProfileActivity.
                com.google.gson.JsonObject json = CommonUtils.parseJsonObject(url);
                String requestid = FallbackValues.stringOrDefault(json.get("requestId"), "");
                String nickname = FallbackValues.stringOrDefault(json.get("nickName"), "");
                String platform = FallbackValues.stringOrDefault(json.get("platform"), "");

                Intent intent = new Intent();
                intent.putExtra("platform", platform);
                intent.putExtra("requestid", requestid);
                intent.putExtra("extra_nickname", nickname);
                intent.setClass(activity, CompleteProfileActivity.class);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
