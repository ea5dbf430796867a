/*
 * Android service that owns one HeartbeatSocketClient and passes its events to bound clients
 * through Messengers. Host and port come from the "socketinfo" preferences at creation. Each start
 * command rereads the account id, cookie ("hdc") and nickname from there; when both id and cookie
 * exist, startSocket saves them back and connects. Socket status, results and events become
 * Messages with fixed what codes (5, 6, 7, 9) sent to the service's own messenger. State changes
 * go out with code 11 to the first registered client of type 100.
 */
package com.zenvivel.venus.socket;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zenvivel.venus.model.manual.SocketInfo;
import com.zenvivel.venus.ui.gankv3.GiftBoxView;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;

import java.util.ArrayList;

public class NetService extends Service implements ConnectionListener, SocketCallback {

	// client hub
	ArrayList<ClientRecord> clients = new ArrayList<ClientRecord>();

	// messenger interface
	final Messenger messenger = new Messenger(new ServiceMessageHandler(this));

	/**
	 * Created in onCreate, so every other callback assumes onCreate has already run.
	 */
	private HeartbeatSocketClient socketClient;

	@Override
	public void onCreate() {
		super.onCreate();
		CommonUtils.log("netservice oncreate socket client:" + socketClient);
		SharedPreferences prefs = PrefsUtil.getPrefs(this, "socketinfo");
		SocketInfo.sSocketHost = prefs.getString("socket_ip", "");
		// Missing values give host "" and port 0 until a start command supplies real ones.
		SocketInfo.sSocketPort = prefs.getInt("socket_port", 0);
		socketClient = new HeartbeatSocketClient(SocketInfo.sSocketHost, SocketInfo.sSocketPort);
		socketClient.setListener(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent, as when the system restarts the service, leaves the socket untouched.
		if (intent != null) {
			SharedPreferences prefs = PrefsUtil.getPrefs(this, "socketinfo");
			int accountid = prefs.getInt("accountid", -1);
			String hdc = prefs.getString("hdc", "");
			String nickname = prefs.getString("nickname", "");
			// Falls back to the values already held when these keys are absent.
			SocketInfo.sSocketHost = prefs.getString("socket_ip", SocketInfo.sSocketHost);
			SocketInfo.sSocketPort = prefs.getInt("socket_port", SocketInfo.sSocketPort);

			CommonUtils.log("netservice socket onstartcommand accountid:" + accountid + ", sHost:"
					+ SocketInfo.sSocketHost + ", sPort:" + SocketInfo.sSocketPort);

			// -1 marks no stored account and an empty cookie means no session; either one prevents
			// a connection.
			if (accountid == -1 || hdc.equals("")) {
				CommonUtils.log("netservice onstartcommand fail");
			} else {
				startSocket(nickname, accountid, hdc, SocketInfo.sSocketHost, SocketInfo.sSocketPort);
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {

		// Clients reach the service only through this messenger's binder.
		return messenger.getBinder();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		CommonUtils.log("service onunbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onStatus(int type) {

		// Only -1 and -2 are handled; all other codes are ignored.
		switch (type) {
			case -2:
			case -1:
				try {
					socketClient.stop();
					CommonUtils.log("socket netservice onreced type:" + type);
					// Goes to the service's own handler, with -2 sent as what 5 and -1 as what 6.
					messenger.send(Message.obtain(null, type == -2 ? 5 : 6));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				break;
		}

	}

	@Override
	public void onResult(Bundle bundle) {

		try {
			Message m = Message.obtain(null, 7);
			m.setData(bundle);
			messenger.send(m);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onEvent(Bundle bundle) {
		CommonUtils.logWithTag("gx_PacketTask", "任务消息  onXpNotify:" + bundle + "--this:NetService");
		try {
			int notifyType = bundle.getInt("type");
			if (notifyType == 30) {
				// Type 30 events also reach GiftBoxView before the general relay.
				GiftBoxView.receive(bundle);
			}
			Message m = Message.obtain(null, 9);
			m.setData(bundle);
			messenger.send(m);
		} catch (RemoteException e) {
			CommonUtils.logWithTag("gx_netService", "catch");
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		socketClient.stop();
		super.onDestroy();
		CommonUtils.log("service ondestroy");
	}

	public void startSocket(String hdc_account, int accountid, String idCookieValue, String sHost, int sPort) {
		CommonUtils.log("startsocket sHost:" + sHost + ", sPort:" + sPort);
		SocketInfo m = SocketInfo.getInstance();
		m.setAccountid(accountid);
		m.setNickname(hdc_account);
		m.setIdCookieValue(idCookieValue);
		SocketInfo.sSocketHost = sHost;
		SocketInfo.sSocketPort = sPort;
		// commit writes synchronously, so the values are stored before the connection starts.
		getSharedPreferences("socketinfo", MODE_PRIVATE).edit().putInt("accountid", accountid).putString("hdc", idCookieValue)
				.putString("nickname", hdc_account).commit();
		// The new address takes effect the next time the socket thread opens a connection.
		socketClient.setAddress(sHost, sPort);
		socketClient.connectSession(this, accountid, idCookieValue);
	}

	public void stopSocket() {
		socketClient.stop();
	}

	@Override
	public void onStateChanged() {
		for (ClientRecord r : clients) {
			if (r.clientType == 100) {
				try {
					Message msg = Message.obtain(null, 11);
					r.messenger.send(msg);
				} catch (RemoteException e) {
					e.printStackTrace();
					// Removing inside the for-each works only because the break right after ends
					// the loop.
					clients.remove(r);
				}
				break;
			}
		}
	}
}
