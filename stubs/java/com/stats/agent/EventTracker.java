package com.stats.agent;

import android.content.Context;
import android.util.Log;

/* Stands in for an analytics SDK's event tracker: each call is logged. */
public class EventTracker {
    private static final String TAG = "AnalyticsStub";

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "onEvent " + event);
    }
}
