/*
 * Reacts to connectivity broadcasts for a PushService. It reads the current network and records
 * whether a connection is possible in the service's connectFlag. Based on the service's
 * connectionState, it then starts the push service, restarts it, or tears down the open link. It
 * shares pendingFlag, connectFlag and connectionState with the service, and PushListener also
 * writes connectionState.
 */
package com.zenvivel.venus.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvivel.venus.utli.CommonUtils;

class NetworkReceiver extends BroadcastReceiver {
	final PushService service;

	NetworkReceiver(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The first broadcast received while pendingFlag is false only sets the flag, so no
		// network state is read or acted on until a later broadcast.
		if (!service.pendingFlag) {
			service.pendingFlag = true;
		} else {
			boolean NetConnectedFlag = false;

			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			if (info != null) {
				int type = info.getType();
				if (type == ConnectivityManager.TYPE_MOBILE) {
					service.connectFlag = true;
					CommonUtils.logWithTag("ExamplePush", "Mobile connected");
				} else if (type == ConnectivityManager.TYPE_WIFI) {
					// Keeps the earlier connectFlag so that Wi-Fi arriving while a link was
					// already usable can be told apart from Wi-Fi arriving after a disconnect.
					NetConnectedFlag = service.connectFlag;
					service.connectFlag = true;
					CommonUtils.logWithTag("ExamplePush", "Wifi connected");
				}
			} else if (mobileInfo != null) {
				int type = mobileInfo.getType();
				if (type == ConnectivityManager.TYPE_MOBILE) {
					service.connectFlag = false;
					CommonUtils.logWithTag("ExamplePush", "Mobile disConnected");
				}
				if (type == ConnectivityManager.TYPE_WIFI) {
					service.connectFlag = false;
					CommonUtils.logWithTag("ExamplePush", "Wifi disConnected");
				}
			} else {
				service.connectFlag = false;
				CommonUtils.logWithTag("ExamplePush", "Network disConnected");
			}

			// connection state: -1 closed, 1 open
			if (service.connectionState == -1 && service.connectFlag) {
				// 如果当前连接未打开 ，网络可以连接，那么打开连接
				Intent pushIntent = new Intent("com.zenvivel.android.push.intent.Push");
				pushIntent.setPackage(service.getPackageName());
				service.startService(pushIntent);
			} else if (service.connectionState == 1 && service.connectFlag
					&& NetConnectedFlag) {
				// An open connection is restarted only when Wi-Fi arrives while connectFlag was
				// already true, for example when moving from mobile data to Wi-Fi.
				Intent pushIntent = new Intent("com.zenvivel.android.push.intent.Push");
				pushIntent.setPackage(service.getPackageName());
				service.startService(pushIntent);
			} else if (service.connectionState == 1 && !service.connectFlag) {
				// 如果当前连接处于打开状态，则须断开
				service.connectionState = -1;
				// With no usable network, both the heartbeat and any pending reconnect are stopped
				// so neither fires against the closed link.
				service.cancelHeartBeat();
				service.cancelReconnect();
			}
		}
	}
}
