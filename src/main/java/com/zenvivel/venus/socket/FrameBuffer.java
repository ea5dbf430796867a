/*
 * Turns a SocketChannel byte stream into frames and turns frames back into bytes, with one staging
 * buffer, ioBuffer, for either direction. Each frame on the wire is an 8-byte header followed by
 * the payload: a 4-byte big-endian payload length, a type byte, a format byte, then CR and LF.
 * readFrom fills ioBuffer and cuts complete frames into the pending queue for dequeue.
 * enqueueMessage builds outgoing frames that writeTo later drains. currentFrame holds the frame
 * being built or sent across calls, so one instance serves only one direction.
 */
package com.zenvivel.venus.socket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.LinkedList;

class FrameBuffer {

	ByteBuffer ioBuffer;

	private Frame currentFrame;

	private LinkedList<Frame> pendingFrames = new LinkedList<>();

	public FrameBuffer(int capacity) {

		ioBuffer = ByteBuffer.allocate(capacity);
		ioBuffer.order(ByteOrder.BIG_ENDIAN);
	}

	public int readFrom(SocketChannel channel) throws IOException {

		int cout;
		int totalCout = 0;
		// Stays true only when a read filled ioBuffer completely, meaning more data may still be
		// waiting on the channel.
		boolean continuousRead = false;

		do {

			cout = channel.read(ioBuffer);
			if (cout > 0) {

				totalCout += cout;
				continuousRead = !ioBuffer.hasRemaining();
				// Each pass parses at most one frame. Leftover bytes are compacted to the front,
				// so the next flip exposes them.
				while (ioBuffer.position() > 0) {

					ioBuffer.flip();
					if (currentFrame == null) {

						// header not complete yet, keep the bytes for the next read
						if (ioBuffer.limit() - ioBuffer.position() < 8) {
							ioBuffer.compact();
							return totalCout;
						}

						int nLength = ioBuffer.getInt();
						byte type = ioBuffer.get();
						byte format = ioBuffer.get();
						byte byte_cr = ioBuffer.get();
						byte byte_lf = ioBuffer.get();
						if (byte_cr != Frame.CRLF[0] || byte_lf != Frame.CRLF[1]) {
							// A missing CRLF means the stream is out of step; returning -1 makes
							// the caller drop the connection.
							return -1;
						}
						// Negative lengths and payloads above 1 MiB (1048576 bytes) are treated as
						// corrupt.
						if (nLength < 0 || nLength > 1024 * 1024) {
							return -1;
						}
						currentFrame = new Frame(0, nLength);
						currentFrame.setType(type);
						currentFrame.setFormat(format);
					}

					int left = currentFrame.getExpectedLength() - currentFrame.getReceivedLength();
					int buflen = ioBuffer.limit() - ioBuffer.position();
					int actualLength = left;
					// Example: the header says 100 bytes and 150 remain after it. actualLength is
					// 100, the position moves past those bytes and the last 50 are compacted for
					// the next frame. If only 60 remain, all 60 are appended and ioBuffer is
					// cleared.
					if (buflen <= left) {
						actualLength = buflen;
					}

					currentFrame.append(ioBuffer.array(), ioBuffer.position(), actualLength);

					if (buflen <= left) {

						ioBuffer.clear();

					} else {

						ioBuffer.position(ioBuffer.position() + actualLength);
						ioBuffer.compact();
					}

					if (currentFrame.getExpectedLength() == currentFrame.getReceivedLength()) {

						// Flipping sets the payload up to be read from position 0.
						currentFrame.getBuffer().flip();
						enqueue(currentFrame);
						currentFrame = null;
					} else {
						// The frame is still incomplete, so parsing waits for more bytes.
						break;
					}
				}

			} else {
				continuousRead = false;
			}

		} while (continuousRead);

		// and here we handle the error return
		if (cout < 0) {
			// A negative read (end of stream) replaces the byte count so the caller sees the
			// closed connection.
			totalCout = cout;
		}

		return totalCout;
	}

	public int writeTo(SocketChannel channel) throws IOException {

		int outcoming = 0;

		do {
			if (currentFrame == null) {
				currentFrame = dequeue();
			}
			if (currentFrame == null) {
				break;
			}

			ByteBuffer buffer = currentFrame.buffer;

			int actualLength = buffer.limit() - buffer.position();
			// Also runs for an exhausted frame while ioBuffer still holds bytes left over from a
			// short write.
			while (actualLength > 0 || ioBuffer.position() > 0) {
				int len = actualLength;
				if (actualLength > ioBuffer.remaining()) {
					len = ioBuffer.remaining();
				}
				ioBuffer.put(buffer.array(), buffer.position(), len);
				actualLength -= len;
				buffer.position(buffer.position() + len);

				if (actualLength == 0 || !ioBuffer.hasRemaining()) {
					ioBuffer.flip();
					int nBufferLength = ioBuffer.limit();
					int nSendLength = 0;
					nSendLength = channel.write(ioBuffer);
					if (nSendLength < 0) {
						return nSendLength;
					}
					outcoming += nSendLength;
					ioBuffer.compact();

					// socket could not take everything, try again later
					if (nSendLength < nBufferLength) {
						return outcoming;
					}
					// A frame is dropped only after its last bytes are written in full. Until
					// then, currentFrame and ioBuffer keep the rest for the next call.
					if (actualLength == 0) {
						currentFrame = null;
					}
				}
			}
		} while (true);

		// Returns the total bytes written. SocketClient reads 0 as nothing left to send and clears
		// its write interest.
		return outcoming;
	}

	/**
	 * Synchronized because send2 enqueues from other threads while the socket thread dequeues.
	 */
	public synchronized void enqueue(Frame frame) {
		pendingFrames.add(frame);
	}

	public void enqueueMessage(byte type, byte format, String data) {
		if (data != null) {
			// Uses the platform default charset. The length field counts only these payload bytes,
			// not the 8-byte header.
			byte[] bytes = data.getBytes();
			int size = bytes.length + 8;
			// Setting received equal to expected marks the frame complete. The flip then limits
			// writeTo to header plus payload, so 5 payload bytes give 13.
			Frame frame = new Frame(size, size);
			ByteBuffer buffer = frame.getBuffer();
			buffer.order(ioBuffer.order());

			buffer.putInt(bytes.length);
			buffer.put(type);
			buffer.put(format);
			buffer.put(Frame.CRLF);
			buffer.put(bytes);
			buffer.flip();
			enqueue(frame);
		}
	}

	public synchronized Frame dequeue() {

		return (pendingFrames.size() > 0) ? pendingFrames.remove() : null;
	}

	/**
	 * Discards any partial frame, all queued frames and all staged bytes.
	 */
	public synchronized void reset() {
		// reset everything
		currentFrame = null;
		pendingFrames.clear();
		ioBuffer.clear();
	}
}
