/*
 * Client side of the link to NetService, with a Messenger in each direction. Create it with a
 * context and a client type, then call connect to bind. ClientServiceConnection then stores the
 * service Messenger and sends the opening message for that type. Replies come through
 * clientMessenger into ClientMessageHandler, which reads context. disconnect unbinds and clears
 * context, and types 100 and 101 first send code 2 so the service drops their record.
 */
package com.zenvivel.venus.socket;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class NetServiceClient{

	/**
	 * Null until onServiceConnected runs and again after onServiceDisconnected, so every send
	 * first checks it.
	 */
	Messenger serviceMessenger = null;
	Context context;
	/**
	 * The Handler is built in a field initializer, so it attaches to the looper of the thread that
	 * constructs this client.
	 */
	final Messenger clientMessenger = new Messenger(new ClientMessageHandler(
			this));
	private boolean bound;
	private ServiceConnection connection = new ClientServiceConnection(this);
	int clientType;

	public NetServiceClient(Context context,int clientType) {
		this.context = context;
		this.clientType = clientType;
	}

	public void connect() {
		Intent intent = new Intent(context, NetService.class);
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		// bound becomes true as soon as bindService is called, and disconnect uses it to unbind
		// only once.
		bound = true;
	}

	public void disconnect() {
		switch (clientType) {
		case 100:
			if (bound) {
				if (serviceMessenger != null) {
					try {
						Message message = Message.obtain(null, 2);
						message.replyTo = clientMessenger;
						// The service removes the first registered record whose type equals arg1.
						message.arg1 = clientType;
						serviceMessenger.send(message);
					} catch (RemoteException e) {
					}
				}
				context.unbindService(connection);
				bound = false;
				// After this, connect can't be called again on this instance, since it needs
				// context to build the Intent.
				context = null;
			}
			break;
		case 101:
			if (bound) {
				if (serviceMessenger != null) {
					try {
						Message message = Message.obtain(null, 2);
						message.replyTo = clientMessenger;
						message.arg1 = clientType;
						serviceMessenger.send(message);
					} catch (RemoteException e) {
					}
				}
				context.unbindService(connection);
				bound = false;
				context = null;
			}
			break;
		case 102:
			if (bound) {
				context.unbindService(connection);
				bound = false;
				context = null;
			}
			break;
		case 103:
			if (bound) {
				context.unbindService(connection);
				bound = false;
				context = null;
			}
			break;
		default:
			break;
		}
	}

}
