package com.tencent.c;

import android.content.Context;
import android.util.Log;

/* Stands in for an analytics SDK's custom-event call: each call is logged. */
public class e {
    public static void a(Context context, String key, String value) {
        Log.d("AnalyticsStub", "custom " + key + "=" + value);
    }
}
