package com.zenvivel.venus.push;

import android.content.Intent;

/**
 * Retries the push connection once it failed: waits a second, then until the network is up, and
 * asks the service to reconnect. One such thread runs at a time.
 */
class ConnectRunnable implements Runnable {
	private static boolean running;

	final PushService service;

	ConnectRunnable(PushService service) {
		this.service = service;
	}

	@Override
	public void run() {
		synchronized (ConnectRunnable.class) {
			if (running) {
				return;
			}
			running = true;
		}
		try {
			Thread.sleep(1000);
			PushUtils.updateNetworkState(service);
			while (!PushUtils.networkEnabled) {
				Thread.sleep(1000);
				PushUtils.updateNetworkState(service);
			}
			Intent intent = new Intent(service, PushService.class);
			intent.setAction("com.zenvivel.android.push.Reconnect");
			service.startService(intent);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			synchronized (ConnectRunnable.class) {
				running = false;
			}
		}
	}
}
