/*
 * Exposes the remaining bytes of a ByteBuffer as an InputStream, consuming them by advancing the
 * buffer's position.
 */
package com.zenvivel.venus.socket;

import java.io.InputStream;
import java.nio.ByteBuffer;

class BufferInputStream extends InputStream {

	ByteBuffer buffer;

	public BufferInputStream(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	@Override
	public int read() {
		// Masking gives 0 to 255, so -1 only ever means the end.
		return (buffer.hasRemaining() ? buffer.get() & 0xff : -1);
	}

	@Override
	public int read(byte b[], final int off, final int len) {

		if (!buffer.hasRemaining()) {
			return -1;
		}

		int count = Math.min(len, buffer.remaining());

		buffer.get(b, off, count);

		return count;
	}

}
