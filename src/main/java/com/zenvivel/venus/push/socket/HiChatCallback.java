package com.zenvivel.venus.push.socket;

/**
 * Receives the events of one WebSocketClient connection, on the connection's reader thread.
 * Close codes: 1 closed by the server, 2 could not connect, 3 connection lost.
 */
public abstract class HiChatCallback {

	public void onOpen() {
	}

	public void onTextMessage(String payload) {
	}

	public void onRawTextMessage(byte[] payload) {
	}

	public void onBinaryMessage(byte[] payload) {
	}

	public void onClose(int code, String reason) {
	}
}
