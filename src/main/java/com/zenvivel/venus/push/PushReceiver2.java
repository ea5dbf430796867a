/*
 * Dispatches push broadcasts to four abstract callbacks that an app subclass implements. Every
 * action name ends with the app id given to the constructor. A receiver therefore handles only
 * broadcasts for its own app id and ignores any other action.
 */
package com.zenvivel.venus.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.utli.CommonUtils;

public abstract class PushReceiver2 extends BroadcastReceiver {

	/**
	 * Suffix appended to each action name this receiver matches.
	 */
	private String mAppId;

	public PushReceiver2(String appid) {
		mAppId = appid;
	}

	public abstract void onMessage(Context context, String payload);

	public abstract void onError(Context context, int errorId, String errorReason);

	public abstract void onRegistered(Context context, String devicePushToken);

	public abstract void onUnregistered(Context context, boolean result);

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		if (action.equals("com.zenvivel.android.push.notification.Registed_" + mAppId)) {
			CommonUtils.logWithTag("onRegisted", "onRegisted--com.zenvivel.android.push.notification.Registed_" + mAppId);
			// The token is null if the broadcast carries no DevicePushToken extra.
			String token = intent.getStringExtra("com.zenvivel.android.push.DevicePushToken");
			onRegistered(context, token);
		} else if (action.equals("com.zenvivel.android.push.notification.OnMessage_" + mAppId)) {
			String payload = intent.getStringExtra("com.zenvivel.android.push.Payload");
			onMessage(context, payload);
		} else if (action.equals("com.zenvivel.android.push.notification.Unregisted_" + mAppId)) {
			// A missing result extra counts as a failed unregistration.
			boolean result = intent.getBooleanExtra("com.zenvivel.android.push.UnregistResult", false);
			onUnregistered(context, result);
		} else if (action.equals("com.zenvivel.android.push.notification.OnError_" + mAppId)) {
			// A missing error id is reported as -1.
			int errorId = intent.getIntExtra("com.zenvivel.android.push.ErrorId", -1);
			String errorReason = intent.getStringExtra("com.zenvivel.android.push.ErrorReason");
			onError(context, errorId, errorReason);
		}
	}

}
