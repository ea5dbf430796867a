/*
 * Holds socket connection settings with fixed defaults: 128 KB read and write buffers, 200 max
 * frames, a 30-second timeout, reconnect, keep-alive and auto-ping on, and secure off. The copy
 * constructor duplicates all nine fields.
 */
package com.zenvivel.venus.push.socket;

public class SocketOptions {
	private int readBufferSize = 128 * 1024;
	private int writeBufferSize = 128 * 1024;
	private boolean secure = false;
	private boolean reconnect = true;
	private int maxFrames = 200;
	private int timeoutMs = 30 * 1000;
	private boolean keepAlive = true;
	private boolean autoPing = true;
	private int retryCount = 0;

	public SocketOptions() {
	}

	/**
	 * The copy shares no state with roptions, since every field is a primitive.
	 */
	public SocketOptions(SocketOptions roptions) {
		readBufferSize = roptions.readBufferSize;
		writeBufferSize = roptions.writeBufferSize;
		secure = roptions.secure;
		reconnect = roptions.reconnect;
		maxFrames = roptions.maxFrames;
		timeoutMs = roptions.timeoutMs;
		keepAlive = roptions.keepAlive;
		autoPing = roptions.autoPing;
		retryCount = roptions.retryCount;
	}

	public boolean isSecure() {
		return secure;
	}

	public int getReadBufferSize() {
		return readBufferSize;
	}

	public int getWriteBufferSize() {
		return writeBufferSize;
	}

	public boolean isReconnect() {
		return reconnect;
	}

	public int getMaxFrames() {
		return maxFrames;
	}

	public int getTimeout() {
		return timeoutMs;
	}

	public boolean isKeepAlive() {
		return keepAlive;
	}

	public boolean isAutoPing() {
		return autoPing;
	}

	public int getRetryCount() {
		return retryCount;
	}

}
