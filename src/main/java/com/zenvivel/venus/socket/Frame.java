package com.zenvivel.venus.socket;

import java.nio.ByteBuffer;

class Frame {

	/**
	 * TYPE:
	 * PING = 4
	 * KICKOFF = 5 (from the server)
	 * AUTH = 6
	 * NOTICE = 8 (from the server, acknowledged with the same type; see PacketReceiver)
	 */

	/**
	 * FORMAT:
	 * GZIP = 1, anything else is plain text
	 */

	public static final byte[] CRLF = new byte[] { (byte) 13, (byte) 10 };

	private int expectedLength = 0;
	private int receivedLength = 0;

	// frame data
	ByteBuffer buffer;

	public byte type = 0;
	public byte format = 0;

	// creates a new frame.
	public Frame(int length, int fullLength) {

		this.receivedLength = length;
		this.expectedLength = fullLength;
		buffer = ByteBuffer.allocate(fullLength);
	}

	// appends data to the frame.
	public void append(byte[] bytes, int buffOffset, int buffLength) {
		buffer.put(bytes, buffOffset, buffLength);

		receivedLength += buffLength;
	}

	public int getReceivedLength() {
		return receivedLength;
	}

	public int getExpectedLength() {
		return expectedLength;
	}

	public void setFormat(byte format) {
		this.format = format;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public ByteBuffer getBuffer() {
		return buffer;
	}
}
