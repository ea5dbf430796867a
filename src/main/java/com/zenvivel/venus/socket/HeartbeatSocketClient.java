/*
 * Adds login and keep-alive to SocketClient. On connect it sends an auth frame (type 6) and starts
 * the ping cycle; on disconnect it stops the cycle. Each cycle sends a ping (type 4), posts the
 * next cycle in 5 minutes and posts a PingTimeoutTask in 30 seconds. onPingReceived cancels the
 * timeout; if no reply comes, the task reconnects.
 */
package com.zenvivel.venus.socket;

import android.os.Handler;

import com.zenvivel.venus.model.manual.Packet;

public class HeartbeatSocketClient extends SocketClient {

	private NetService service;
	/**
	 * The tasks run on the Looper of the thread that constructs this client.
	 */
	private Handler handler = new Handler();

	private Runnable pingTask = new HeartbeatPingTask(this);
	private Runnable timeoutTask = new PingTimeoutTask(this);

	protected int accountId = 0;
	protected String cookie = "";

	public HeartbeatSocketClient(String ip, int port) {
		super(ip, port);
	}

	@Override
	protected void onConnected2() {
		super.onConnected2();
		send2((byte) 6, (byte) 0, PacketFactory.buildAuthRequest(accountId, cookie));
		scheduleHeartbeat();
	}

	@Override
	protected void onDisconnected2() {
		super.onDisconnected2();
		cancelHeartbeat();
	}

	@Override
	protected void onRecv2(byte type, byte format, String body) {
		super.onRecv2(type, format, body);

		PacketReceiver r = new PacketReceiver();
		r.setService(service);
		r.receive(this, accountId, type, format, body);
	}

	public void scheduleHeartbeat() {
		sendPing();
		// Removing first leaves only one pending copy of each task when this is called early.
		handler.removeCallbacks(pingTask);
		handler.removeCallbacks(timeoutTask);
		handler.postDelayed(pingTask, 5 * 60 * 1000); // 5 minutes
		handler.postDelayed(timeoutTask, 30 * 1000); // 30 seconds
	}

	public void cancelHeartbeat() {
		handler.removeCallbacks(pingTask);
		handler.removeCallbacks(timeoutTask);
	}

	public void onPingReceived(Packet.PacketHeartbeat message) {
		log(TAG, "socket onRecvPing() delay:" + (System.currentTimeMillis() - Long.valueOf(message.getTimestamp())));
		handler.removeCallbacks(timeoutTask);
	}

	private void sendPing() {
		log(TAG, "socket ping()");
		send2((byte) 4, (byte) 0, PacketFactory.buildHeartbeat());
	}

	public void connectSession(NetService service, int accountid, String cookie) {
		log(TAG, "socket start()");
		// Switching to a different account ends the old session first; 0 means no account was set
		// yet.
		if (this.accountId != 0 && this.accountId != accountid) {
			stop();
		}
		this.accountId = accountid;
		this.cookie = cookie;

		if (this.service == null) {
			this.service = service;
		}

		boolean mStarted = super.start3();

		// start3 returned false because the thread is already running, so the ping goes out now
		// instead of waiting for onConnected2. If send2 finds no connection, the ping is dropped
		// but the timeout still fires after 30 s.
		if (!mStarted) {
			scheduleHeartbeat();
		}
	}
}
