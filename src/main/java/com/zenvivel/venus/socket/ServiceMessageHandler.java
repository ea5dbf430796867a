/*
 * Handles messages inside NetService, both from bound clients and from the service's own socket
 * code. It keeps service.clients, a list of ClientRecords. Codes 1 and 3 add a record, 2 removes
 * one, 3 also starts the socket and 4 stops it. Codes 5, 6, 7, 9 and 10 are relayed to the first
 * matching client in list order. A send that throws RemoteException removes that client.
 */
package com.zenvivel.venus.socket;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.zenvivel.venus.model.manual.SocketInfo;
import com.zenvivel.venus.utli.CommonUtils;

class ServiceMessageHandler extends Handler {
	final NetService service;

	ServiceMessageHandler(NetService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ClientRecord cr = new ClientRecord(service);
			// replyTo is the client's own Messenger, and every later relay to this client goes
			// through it.
			cr.messenger = msg.replyTo;
			cr.clientType = msg.arg1;
			service.clients.add(cr);
			break;
		case 2:
			for (ClientRecord cm : service.clients) {
				// Only the first record with the matching type is removed. The break leaves the
				// loop right after remove, so iteration never continues on the changed list.
				if (cm.clientType == msg.arg1) {
					service.clients.remove(cm);
					break;
				}
			}
			break;
		case 3:
			int accountid = msg.arg1;
			Bundle data = msg.getData();
			String cookiestr = data.getString("idcookievalue");
			String nickname = data.getString("nickname");
			// Host and port go into static SocketInfo fields before the socket starts, so other
			// code can read where it connected.
			SocketInfo.sSocketHost = data.getString("sockethost");
			SocketInfo.sSocketPort = data.getInt("socketport");
			ClientRecord cr2 = new ClientRecord(service);
			cr2.messenger = msg.replyTo;
			// The client type comes from arg2 here because arg1 carries the account id.
			cr2.clientType = msg.arg2;
			service.clients.add(cr2);
			service.startSocket(nickname, accountid, cookiestr,
					SocketInfo.sSocketHost, SocketInfo.sSocketPort);
			break;
		case 4:
			CommonUtils.log("service stop socket");
			service.stopSocket();
			break;
		case 5:
			for (ClientRecord cm : service.clients) {
				// Only a type-100 client gets the kick-off, and the break ends the loop after the
				// first delivery.
				if (cm.clientType == 100) {
					CommonUtils.log("service socket kick off");
					try {
						cm.messenger.send(Message.obtain(null, 5));
						break;
					} catch (RemoteException e) {
						e.printStackTrace();
						// A client whose Messenger fails is dropped, and the loop exits at once
						// rather than iterating the modified list.
						service.clients.remove(cm);
						break;
					}
				}
			}
			break;
		case 6:
			for (ClientRecord cm : service.clients) {
				CommonUtils
						.log("socket msg_socket_auth_failed cm.type:"
								+ cm.clientType);
				// The first record of type 101 or 100 in list order gets the auth failure, and no
				// other client does.
				if (cm.clientType == 101 || cm.clientType == 100) {

					try {
						cm.messenger.send(Message.obtain(null, 6));
						break;
					} catch (RemoteException e) {
						e.printStackTrace();
						service.clients.remove(cm);
						break;
					}
				}
			}
			break;
		case 7:
			for (ClientRecord cm : service.clients) {
				if (cm.clientType == 100) {
					try {
						Message callback = Message.obtain(null, 7);
						// The incoming message is recycled once handleMessage returns, so its
						// bundle is copied onto a fresh Message.
						callback.setData(msg.getData());
						cm.messenger.send(callback);
						break;
					} catch (RemoteException e) {
						e.printStackTrace();
						service.clients.remove(cm);
						break;
					}
				}
			}
			break;
		case 8:
			break;
		case 9:
			for (ClientRecord cm : service.clients) {
				if (cm.clientType == 100) {
					try {
						
						CommonUtils.logWithTag("gx_PacketTask","任务消息"+" "+" IncomingHandler:"+ msg.getData() + "--this:NetService");
						
						Message callback = Message.obtain(null, 9);
						callback.setData(msg.getData());
						cm.messenger.send(callback);
						break;
					} catch (RemoteException e) {
						e.printStackTrace();
						service.clients.remove(cm);
						break;
					}
				}
			}
			break;
		case 10:
			for (ClientRecord cm : service.clients) {
				if (cm.clientType == 100) {
					try {
						Message callback = Message.obtain(null, 10);
						callback.setData(msg.getData());
						cm.messenger.send(callback);
						break;
					} catch (RemoteException e) {
						e.printStackTrace();
						service.clients.remove(cm);
						break;
					}
				}
			}
			break;
		default:
			super.handleMessage(msg);
		}
	}
}
