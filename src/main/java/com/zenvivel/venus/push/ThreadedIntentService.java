/*
 * Queues each start request on one background HandlerThread and passes the Intents to handleIntent
 * one at a time, in arrival order. Unlike the platform IntentService, it returns START_STICKY, so
 * after its process is killed the system may restart it with a null Intent. Nothing here stops the
 * service once its queue is empty.
 */
package com.zenvivel.venus.push;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

public abstract class ThreadedIntentService extends Service {
	private volatile Looper looper;
	private volatile ServiceHandler handler;
	private String name;

	public ThreadedIntentService(String name) {
		this.name = name;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		HandlerThread thread = new HandlerThread("IntentService[" + name + "]");
		thread.start();
		looper = thread.getLooper();
		handler = new ServiceHandler(this, looper);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Message msg = handler.obtainMessage();
		msg.arg1 = startId;
		msg.obj = intent;
		handler.sendMessage(msg);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Quitting the looper drops any messages still queued and ends the worker thread.
		looper.quit();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	protected abstract void handleIntent(Intent intent);
}
