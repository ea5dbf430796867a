/*
 * Delivers each queued message's Intent, carried in obj, to the owning service's handleIntent on
 * the looper it was given.
 */
package com.zenvivel.venus.push;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
	final ThreadedIntentService service;

	public ServiceHandler(ThreadedIntentService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		service.handleIntent((Intent) msg.obj);
	}
}
