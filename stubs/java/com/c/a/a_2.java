package com.c.a;

import android.content.Context;
import android.util.Log;

/* Stands in for an analytics SDK's agent (page start/end, events, session): each call is logged. */
public class a_2 {
    private static final String TAG = "AnalyticsStub";

    /** onResume */
    public static void b(Context context) {
        Log.d(TAG, "onResume " + name(context));
    }

    /** onPause */
    public static void a(Context context) {
        Log.d(TAG, "onPause " + name(context));
    }

    /** onPageStart */
    public static void a(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    /** onPageEnd */
    public static void b(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }

    /** onEvent */
    public static void a(Context context, String event) {
        Log.d(TAG, "onEvent " + event);
    }

    public static void c(Context context) {
        Log.d(TAG, "init " + name(context));
    }

    public static void a(Context context, int value) {
        Log.d(TAG, "setting " + value);
    }

    private static String name(Context context) {
        return context == null ? null : context.getClass().getSimpleName();
    }
}
