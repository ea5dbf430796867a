package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/*
 * Stands in for the WeChat open SDK's WXAPIFactory. The API it makes reports WeChat as installed
 * (setting venus.sdk.wechat.installed, default true) with timeline support, logs each share it is
 * given and keeps it in sent.
 */
public class WXAPIFactory {

    private static final String TAG = "WeChatStub";

    /** Every request sendReq was given, oldest first. */
    public static final List<d> sent = new ArrayList<d>();

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean a() {
                return Boolean.parseBoolean(System.getProperty("venus.sdk.wechat.installed", "true"));
            }

            @Override
            public int b() {
                return a() ? 0x21020001 : 0;
            }

            @Override
            public boolean a(d req) {
                if (!a() || req == null) {
                    return false;
                }
                WXMediaMessage m = req.b;
                Log.i(TAG, "sendReq app=" + (registered != null ? registered : appId) + " transaction=" + req.a
                        + " scene=" + req.c + " title=" + (m == null ? null : m.title)
                        + " description=" + (m == null ? null : m.description)
                        + " thumb=" + (m == null || m.thumbData == null ? 0 : m.thumbData.length) + "B"
                        + " media=" + (m == null ? null : m.mediaObject));
                synchronized (sent) {
                    sent.add(req);
                }
                return true;
            }

            @Override
            public boolean registerApp(String id) {
                Log.i(TAG, "registerApp " + id);
                registered = id;
                return true;
            }
        };
    }
}
