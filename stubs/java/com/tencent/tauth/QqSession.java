package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvivel.stub.backend.SdkTokens;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/*
 * Stands in for the QQ connect SDK's sign-in state (shared by the two spellings Tencent and d):
 * login completes on the main thread with a token for the local QQ account (SdkTokens, platform
 * "QQ"), which the backend stand-in checks; shares are logged.
 */
final class QqSession {

    private static final String TAG = "QQStub";
    private static final Map<String, QqSession> sessions = new HashMap<String, QqSession>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    final String appId;
    String openId;
    String accessToken;
    long expiresAt;

    private QqSession(String appId) {
        this.appId = appId;
    }

    static synchronized QqSession of(String appId) {
        QqSession s = sessions.get(appId);
        if (s == null) {
            s = new QqSession(appId);
            sessions.put(appId, s);
        }
        return s;
    }

    boolean isSessionValid() {
        // A token the sign-in service no longer knows (SdkTokens reset) is no session either.
        return accessToken != null && System.currentTimeMillis() < expiresAt
                && SdkTokens.uidOf("QQ", accessToken) != null;
    }

    int login(Activity activity, String scope, final c listener) {
        Log.i(TAG, "login app=" + appId + " scope=" + scope);
        openId = SdkTokens.localUid("QQ");
        accessToken = SdkTokens.issue("QQ", openId);
        expiresAt = System.currentTimeMillis() + SdkTokens.EXPIRES_IN * 1000L;
        final JSONObject values = new JSONObject();
        try {
            values.put("ret", 0);
            values.put("openid", openId);
            values.put("access_token", accessToken);
            values.put("expires_in", String.valueOf(SdkTokens.EXPIRES_IN));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(values);
            }
        });
        return 0;
    }

    void logout(Context context) {
        Log.i(TAG, "logout app=" + appId);
        openId = null;
        accessToken = null;
        expiresAt = 0;
    }

    /** Answers "user/get_simple_userinfo" for the signed-in local account; 100030 without a session. */
    void request(String graphPath, Bundle params, String method, final b_2 listener, final Object state) {
        Log.i(TAG, "request " + method + " " + graphPath);
        final JSONObject reply = new JSONObject();
        try {
            if (!isSessionValid()) {
                reply.put("ret", 100030);
                reply.put("msg", "not authorized");
            } else {
                reply.put("ret", 0);
                reply.put("msg", "");
                reply.put("nickname", SdkTokens.localNickname("QQ"));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.a(reply, state);
            }
        });
    }

    void share(Context context, Bundle params, final c listener) {
        Log.i(TAG, "shareToQQ app=" + appId + " " + params);
        main.post(new Runnable() {
            @Override
            public void run() {
                JSONObject ok = new JSONObject();
                try {
                    ok.put("ret", 0);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onComplete(ok);
            }
        });
    }
}
