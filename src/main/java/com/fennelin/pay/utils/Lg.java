package com.fennelin.pay.utils;

import android.util.Log;

/** The payment SDK's log helper. */
public class Lg {
	private static final String TAG = "FennelinPay";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
