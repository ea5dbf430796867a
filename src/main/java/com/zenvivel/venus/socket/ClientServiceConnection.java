/*
 * Finishes the binding that NetServiceClient.connect starts by keeping the service's Messenger. It
 * then sends one opening message chosen by the client type. Type 100 registers for replies (code
 * 1), and 101 registers and passes login and socket details (code 3). Type 102 asks the service to
 * stop the socket (code 4) and 103 sends code 8. These codes are the ones ServiceMessageHandler
 * switches on.
 */
package com.zenvivel.venus.socket;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.VenusApplication;

class ClientServiceConnection implements ServiceConnection {

	final NetServiceClient client;

	ClientServiceConnection(NetServiceClient client) {
		this.client = client;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// Stored on the client before any send, because disconnect reads it to decide whether an
		// unregister message can be sent.
		client.serviceMessenger = new Messenger(service);

		try {
			switch (client.clientType) {
			case 100:
				Message message = Message.obtain(null, 1);
				message.replyTo = client.clientMessenger;
				message.arg1 = 100;
				client.serviceMessenger.send(message);
				break;
			case 101:
				Bundle data = new Bundle();
				data.putString("idcookievalue", VenusApplication.getInstance()
						.getPushManager().getHdCookie());
				data.putString("nickname", VenusApplication.getInstance()
						.getUserSession().nickname);
				data.putString("sockethost", AppConfig.mediaRoot);
				data.putInt("socketport", AppConfig.sessionId);
				Message message1 = Message.obtain(null, 3);
				message1.arg1 = VenusApplication.getInstance()
						.getUserSession().accountId;
				// arg1 already holds the account id, so the client type travels in arg2, and the
				// service registers the record from arg2 for this code.
				message1.arg2 = 101;
				message1.setData(data);
				message1.replyTo = client.clientMessenger;
				client.serviceMessenger.send(message1);
				break;
			case 102:
				client.serviceMessenger.send(Message.obtain(null, 4));
				break;
			case 103:
				client.serviceMessenger.send(Message.obtain(null, 8));
				break;
			default:
				break;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Clearing the Messenger makes a later disconnect skip the unregister message and only
		// unbind.
		client.serviceMessenger = null;
	}

}
