package com.d.a.a.a;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.d.a.a.b.h;
import com.d.a.a.l;
import com.zenvivel.stub.backend.SdkTokens;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stands in for the Sina Weibo SDK's UsersAPI: show(uid) answers, on the main thread, the local
 * Weibo account's profile when the token was issued for that uid (SdkTokens), else an error.
 */
public class a_2 {
    private final com.d.a.a.a_2 accessToken;

    public a_2(com.d.a.a.a_2 accessToken) {
        this.accessToken = accessToken;
    }

    /** show */
    public void a(final long uid, final h listener) {
        Log.i("WeiboStub", "users/show uid=" + uid);
        final boolean ok = accessToken.a() && SdkTokens.check("WEIBO", String.valueOf(uid), accessToken.token);
        final JSONObject user = new JSONObject();
        try {
            user.put("id", uid);
            user.put("idstr", String.valueOf(uid));
            user.put("name", SdkTokens.localNickname("WEIBO"));
            user.put("screen_name", SdkTokens.localNickname("WEIBO"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.a(user.toString());
                } else {
                    listener.a(new l("invalid_access_token"));
                }
            }
        });
    }
}
