/*
 * Collects written bytes in a direct ByteBuffer, which is replaced by a larger one when a write
 * would pass its capacity. Callers use flip2 before reading the bytes and clear2 before reuse.
 */
package com.zenvivel.venus.push.socket;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GrowableByteBufferStream extends OutputStream {
	private ByteBuffer buffer;
	private final int initialCapacity;
	private final int growthStep;

	public GrowableByteBufferStream() {
		this(128 * 1024, 64 * 1024);

	}

	public GrowableByteBufferStream(int initialCapacity, int increase) {
		this.initialCapacity = initialCapacity;
		growthStep = increase;
		buffer = (ByteBuffer.allocateDirect(this.initialCapacity));
		this.buffer.clear();

	}

	/**
	 * Returns the current buffer; a reference taken before a growing write still points to the
	 * old, smaller one.
	 */
	public ByteBuffer getBuffer() {
		return buffer;
	}

	public Buffer flip2() {
		return buffer.flip();
	}

	public Buffer clear2() {
		return buffer.clear();
	}

	public int remaining() {

		return buffer.remaining();
	}

	public synchronized void ensureCapacity(int newSize) {
		int currentCapacity = buffer.capacity();
		if (newSize > currentCapacity) {
			ByteBuffer oldBuf = buffer;

			int position = buffer.position();
			// Rounds up to the next multiple of growthStep above newSize. With the defaults, a
			// full 128 KB buffer receiving 10 more bytes asks for 131082 and gets (131082 / 65536
			// + 1) * 65536 = 196608.
			int newCapacity = (newSize / growthStep + 1) * growthStep;
			buffer = ByteBuffer.allocateDirect(newCapacity);
			// Clearing the old buffer copies its whole capacity, and writing then resumes at the
			// saved position.
			oldBuf.clear();
			buffer.clear();
			buffer.put(oldBuf);
			buffer.position(position);
		}
	}

	public synchronized void write(int b) {
		if (buffer.position() + 1 > buffer.capacity()) {
			int newCapacity = buffer.capacity() + 1;
			ensureCapacity(newCapacity);
		}
		buffer.put((byte) b);
	}

	public synchronized void write(byte b[], int off, int len) {
		if (buffer.position() + len > buffer.capacity()) {
			int newCapacity = buffer.capacity() + len;
			ensureCapacity(newCapacity);
		}
		buffer.put(b, off, len);
	}

	public synchronized void write(byte b[]) {
		write(b, 0, b.length);
	}

	public synchronized void writeString(String str) throws UnsupportedEncodingException {
		byte b[] = str.getBytes("UTF-8");
		write(b);
	}

	public synchronized void writeCrLf() {
		write('\r');
		write('\n');
	}
}
