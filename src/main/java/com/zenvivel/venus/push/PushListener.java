/*
 * Turns socket callbacks into PushService state changes. Opening sets connectionState to 1, starts
 * heartbeats and stops reconnect attempts. Closing sets it to -1, stops heartbeats and, if
 * PushUtils reports the network enabled, schedules a reconnect.
 */
package com.zenvivel.venus.push;

import com.zenvivel.venus.push.socket.HiChatCallback;
import com.zenvivel.venus.utli.CommonUtils;

class PushListener extends HiChatCallback {
	final PushService service;

	PushListener(PushService service) {
		super();
		this.service = service;
	}

	@Override
	public void onOpen() {
		CommonUtils.logWithTag("ExamplePush", "Push Service onOpen...");
		service.connectionState = 1;
		service.scheduleHeartBeat();
		service.cancelReconnect();
	}

	@Override
	public void onTextMessage(String payload) {
		CommonUtils.logWithTag("ExamplePush", "received:" + payload);
		service.deliverMessage(payload);
	}

	@Override
	public void onBinaryMessage(byte[] payload) {
		// Binary frames are decrypted with the service's encryptKey before delivery, while text
		// frames are delivered as received.
		String calFeed = service.decryptPayload(payload, service.encryptKey);
		CommonUtils.logWithTag("ExamplePush", "onBinaryMessage received:" + calFeed);
		service.deliverMessage(calFeed);
		super.onBinaryMessage(payload);
	}

	@Override
	public void onRawTextMessage(byte[] payload) {
		CommonUtils.logWithTag("ExamplePush", "onRawTextMessage received:" + payload);
		super.onRawTextMessage(payload);
	}

	@Override
	public void onClose(int code, String reason) {
		CommonUtils.logWithTag("ExamplePush", "Push Service " + "onClose..." + "code=" + code + " reason=" + reason);
		service.connectionState = -1;
		service.cancelHeartBeat();
		if (PushUtils.networkEnabled) {
			// 此处重新启动service
			if (code == 2) {
				// Close code 2 also starts a connect thread right away, on top of the scheduled
				// reconnect below.
				service.startConnectThread();
			}

			service.scheduleReconnect();
		} else {
			CommonUtils.logWithTag("ExamplePush", "network not enable");
		}
		// Reset on every close, whether or not a reconnect is scheduled.
		service.heartBeatCount = 0;
	}

}
