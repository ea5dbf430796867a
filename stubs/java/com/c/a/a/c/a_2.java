package com.c.a.a.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.c.a.a.e;
import com.c.a.a.g;
import com.zenvivel.stub.backend.SdkTokens;

/*
 * Stands in for the Sina Weibo SDK's SsoHandler: authorize completes on the main thread with a
 * token for the local Weibo account (SdkTokens, platform "WEIBO"), which the backend stand-in checks.
 */
public class a_2 {
    private final Activity activity;
    private final e weibo;

    public a_2(Activity activity, e weibo) {
        this.activity = activity;
        this.weibo = weibo;
    }

    /** authorize */
    public void a(final g listener) {
        Log.i("WeiboStub", "authorize app=" + weibo.appKey + " redirect=" + weibo.redirectUrl);
        String uid = SdkTokens.localUid("WEIBO");
        final Bundle values = new Bundle();
        values.putString("access_token", SdkTokens.issue("WEIBO", uid));
        values.putString("expires_in", String.valueOf(SdkTokens.EXPIRES_IN));
        values.putString("uid", uid);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(values);
            }
        });
    }

    /** authorizeCallBack: the stand-in answers without an activity, so there is nothing to take. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
