package com.analytics.agent;

import android.content.Context;
import android.util.Log;

/* Stands in for an analytics SDK's event tracker: each call is logged. */
public class EventTracker {
    private static final String TAG = "AnalyticsStub";

    public static void onPageStart(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }

    public static void logEvent(Context context, String event) {
        Log.d(TAG, "logEvent " + event);
    }

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "onEvent " + event);
    }
}
