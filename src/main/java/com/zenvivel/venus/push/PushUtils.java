/*
 * Static push helpers shared across the package: a cached device id, the networkEnabled flag that
 * PushListener checks before reconnecting, and a call that asks this app's own push service to
 * register an app id. The device id is derived once per process, lowercased, and then reused.
 */
package com.zenvivel.venus.push;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zenvivel.venus.utli.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.UUID;

public final class PushUtils {
	private static String deviceId; // 设备标识
	protected static boolean ready = false; // 是否可以开始使用
	protected static boolean networkEnabled; // 网络状态

	static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static String getDeviceId2(Context context) {
		// Later calls return the cache without using the context, so only the first caller's
		// context matters.
		if (deviceId != null) {
			return deviceId;
		}
		deviceId = generateDeviceId(context).toLowerCase();
		CommonUtils.logWithTag("ExamplePush", "DeviceId=" + deviceId);
		return deviceId;
	}

	protected static void updateNetworkState(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// A network that is active but not yet connected counts as disabled.
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			networkEnabled = true;
		} else {
			networkEnabled = false;
		}
	}

	/**
	 * 客户端的调用此方法 发送注册信息
	 */
	public static void register(Context context, String appId) {
		Intent intent = new Intent("com.zenvivel.android.push.Regist");
		intent.putExtra("com.zenvivel.android.push.AppId", appId);
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}

	/**
	 * Builds a UUID from the Android id (or the telephony device id), falling back to a random
	 * one, and returns it without dashes.
	 */
	private static String generateDeviceId(final Context context) {
		UUID uuid = null;

		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			if (androidId != null
					&& (Integer.valueOf(Build.VERSION.SDK).intValue() != Build.VERSION_CODES.FROYO)) {
				uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
			} else {
				final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
				if (deviceId != null) {
					uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A random UUID is the fallback when neither id is available or encoding fails, so such a
		// device gets a different id in each process.
		if (uuid == null) {
			uuid = UUID.randomUUID();
		}
		// Removes the four dashes to leave 32 hex digits. Deleting at i shifts the next character
		// into i, where it is skipped, but no two dashes are adjacent.
		StringBuilder sb = new StringBuilder(uuid.toString());
		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) == '-') {
				sb.deleteCharAt(i);
			}
		}
		return sb.toString();
	}

}
