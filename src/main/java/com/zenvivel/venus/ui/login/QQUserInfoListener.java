/*
 * Handles the QQ simple profile response. A ret of 0 moves on to the app's own SSO login with the
 * nickname, and a ret of 100030 can restart authorization when retry is on. The JSONObject
 * overload forwards to handleResponse. Every overload that takes an exception has an empty body,
 * so those failures produce no toast and no progress change.
 */
package com.zenvivel.venus.ui.login;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;

class QQUserInfoListener implements com.tencent.tauth.b_2 {
    
    final LoginSelectModeActivity activity;
    /**
     * The default "all" is always replaced by the constructor argument. RetryLoginRunnable passes
     * this value on.
     */
    String apiName = "all";
    private Boolean retryEnabled = false;
    
    public QQUserInfoListener(LoginSelectModeActivity activity, String apiName, boolean retryEnabled) {
        this.activity = activity;
        this.apiName = apiName;
        this.retryEnabled = retryEnabled;
    }

    @Override
    public void a(JSONObject jsonObj, Object state) {
        handleResponse(jsonObj, state);
    }
    
    protected void handleResponse(JSONObject jsonObj, Object state) {
        com.google.gson.JsonObject json = CommonUtils.parseJsonObject(jsonObj.toString());
        // A missing ret reads as -1, which matches neither branch, so nothing happens.
        int code = FallbackValues.intOrDefault(json.get("ret"), -1);
        String nickname = FallbackValues.stringOrDefault(json.get("nickname"), "");

        if (code == 100030) {
            // The instance built by QQLoginListener has retry off, so for that instance a ret of
            // 100030 is also ignored.
            if (retryEnabled) {
                RetryLoginRunnable retryLog = new RetryLoginRunnable(this);
                activity.runOnUiThread(retryLog);
            }
        } else if (code == 0) {
            // The nickname is an empty string when the key is absent.
            activity.loginWithSso(nickname, "QQ");
        }
    }

    @Override
    public void a(IOException e, Object state) {
    }

    @Override
    public void a(MalformedURLException e, Object state) {
    }

    @Override
    public void a(JSONException e, Object state) {
    }

    @Override
    public void a(ConnectTimeoutException e, Object state) {
    }

    @Override
    public void a(SocketTimeoutException e, Object state) {
    }

    @Override
    public void a(Exception e, Object state) {
    }

    @Override
    public void a(com.tencent.open.e e, Object state) {
    }

    @Override
    public void a(com.tencent.open.i responseObj, Object state) {
    }

}
