package com.zenvivel.venus.push.socket;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * A client of one ws:// url (RFC 6455): connect opens the connection and does the handshake on a
 * reader thread, which then hands the server's frames to the callback. Frames sent are text,
 * masked as the protocol asks of a client. disconnect closes without calling onClose.
 */
public class WebSocketClient {

	public static final int CLOSE_NORMAL = 1;
	public static final int CLOSE_CANNOT_CONNECT = 2;
	public static final int CLOSE_CONNECTION_LOST = 3;

	private final SocketOptions options = new SocketOptions();
	private final SecureRandom random = new SecureRandom();
	private String url;
	private HiChatCallback callback;
	private volatile Socket socket;
	private volatile boolean connected;

	public void connect(String url, HiChatCallback callback) throws WebSocketException {
		if (socket != null) {
			throw new WebSocketException("already connected");
		}
		URI uri;
		try {
			uri = new URI(url);
		} catch (Exception e) {
			throw new WebSocketException("invalid url " + url);
		}
		if (!"ws".equals(uri.getScheme()) || uri.getHost() == null) {
			throw new WebSocketException("not a ws:// url: " + url);
		}
		this.url = url;
		this.callback = callback;
		final Socket s = new Socket();
		socket = s;
		final URI target = uri;
		new Thread(new Runnable() {
			@Override
			public void run() {
				readLoop(s, target);
			}
		}, "WebSocketReader").start();
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		Socket s = socket;
		connected = false;
		socket = null;
		if (s != null) {
			try {
				writeFrame(s, 0x8, new byte[0]);
			} catch (IOException ignored) {
			}
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	public void reconnect() {
		disconnect();
		try {
			connect(url, callback);
		} catch (WebSocketException e) {
			callback.onClose(CLOSE_CANNOT_CONNECT, e.getMessage());
		}
	}

	public void send(String payload) throws WebSocketException {
		Socket s = socket;
		if (s == null || !connected) {
			throw new WebSocketException("not connected");
		}
		try {
			writeFrame(s, 0x1, payload.getBytes("UTF-8"));
		} catch (IOException e) {
			throw new WebSocketException(e.toString());
		}
	}

	private void readLoop(Socket s, URI uri) {
		int port = uri.getPort() == -1 ? 80 : uri.getPort();
		DataInputStream in;
		try {
			s.connect(new InetSocketAddress(uri.getHost(), port), options.getTimeout());
			s.setKeepAlive(options.isKeepAlive());
			s.setSoTimeout(options.getTimeout());
			in = new DataInputStream(new BufferedInputStream(s.getInputStream(), options.getReadBufferSize()));
			handshake(s, in, uri, port);
			s.setSoTimeout(0);
		} catch (IOException e) {
			close(s, CLOSE_CANNOT_CONNECT, e.toString());
			return;
		}
		connected = true;
		callback.onOpen();
		try {
			GrowableByteBufferStream message = new GrowableByteBufferStream(4096, 4096);
			int messageType = 0;
			while (true) {
				int b0 = in.readUnsignedByte();
				int b1 = in.readUnsignedByte();
				int opcode = b0 & 0x0f;
				long length = b1 & 0x7f;
				if (length == 126) {
					length = in.readUnsignedShort();
				} else if (length == 127) {
					length = in.readLong();
				}
				if (length > options.getReadBufferSize()) {
					throw new IOException("frame too large: " + length);
				}
				byte[] mask = null;
				if ((b1 & 0x80) != 0) {
					mask = new byte[4];
					in.readFully(mask);
				}
				byte[] data = new byte[(int) length];
				in.readFully(data);
				if (mask != null) {
					for (int i = 0; i < data.length; i++) {
						data[i] ^= mask[i % 4];
					}
				}
				if (opcode == 0x8) {
					close(s, CLOSE_NORMAL, "closed by server");
					return;
				} else if (opcode == 0x9) {
					if (options.isAutoPing()) {
						writeFrame(s, 0xA, data);
					}
				} else if (opcode == 0x1 || opcode == 0x2 || opcode == 0x0) {
					if (opcode != 0x0) {
						messageType = opcode;
						message.clear2();
					}
					message.write(data);
					if ((b0 & 0x80) != 0) {
						message.flip2();
						byte[] payload = new byte[message.remaining()];
						message.getBuffer().get(payload);
						message.clear2();
						if (messageType == 0x1) {
							callback.onTextMessage(new String(payload, "UTF-8"));
						} else {
							callback.onBinaryMessage(payload);
						}
					}
				}
			}
		} catch (IOException e) {
			close(s, CLOSE_CONNECTION_LOST, e.toString());
		}
	}

	private void handshake(Socket s, DataInputStream in, URI uri, int port) throws IOException {
		byte[] nonce = new byte[16];
		random.nextBytes(nonce);
		String key = Base64.encodeToString(nonce, Base64.NO_WRAP);
		String path = uri.getRawPath() == null || uri.getRawPath().length() == 0 ? "/" : uri.getRawPath();
		if (uri.getRawQuery() != null) {
			path += "?" + uri.getRawQuery();
		}
		GrowableByteBufferStream out = new GrowableByteBufferStream(options.getWriteBufferSize(), 4096);
		out.writeString("GET " + path + " HTTP/1.1");
		out.writeCrLf();
		out.writeString("Host: " + uri.getHost() + ":" + port);
		out.writeCrLf();
		out.writeString("Upgrade: websocket");
		out.writeCrLf();
		out.writeString("Connection: Upgrade");
		out.writeCrLf();
		out.writeString("Sec-WebSocket-Key: " + key);
		out.writeCrLf();
		out.writeString("Sec-WebSocket-Version: 13");
		out.writeCrLf();
		out.writeCrLf();
		writeBuffer(s, out);

		String status = readLine(in);
		if (!status.startsWith("HTTP/1.1 101")) {
			throw new IOException("handshake refused: " + status);
		}
		String accept = null;
		String line;
		while ((line = readLine(in)).length() > 0) {
			int colon = line.indexOf(':');
			if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Sec-WebSocket-Accept")) {
				accept = line.substring(colon + 1).trim();
			}
		}
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			byte[] digest = sha1.digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("UTF-8"));
			if (!Base64.encodeToString(digest, Base64.NO_WRAP).equals(accept)) {
				throw new IOException("bad Sec-WebSocket-Accept");
			}
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IOException(e.toString());
		}
	}

	private static String readLine(DataInputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				sb.append((char) c);
			}
		}
		if (c == -1) {
			throw new IOException("connection closed during handshake");
		}
		return sb.toString();
	}

	private synchronized void writeFrame(Socket s, int opcode, byte[] data) throws IOException {
		GrowableByteBufferStream out = new GrowableByteBufferStream(data.length + 14, 4096);
		out.write(0x80 | opcode);
		if (data.length < 126) {
			out.write(0x80 | data.length);
		} else if (data.length < 65536) {
			out.write(0x80 | 126);
			out.write(data.length >> 8);
			out.write(data.length);
		} else {
			out.write(0x80 | 127);
			out.write(ByteBuffer.allocate(8).putLong(data.length).array());
		}
		byte[] mask = new byte[4];
		random.nextBytes(mask);
		out.write(mask);
		byte[] masked = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			masked[i] = (byte) (data[i] ^ mask[i % 4]);
		}
		out.write(masked);
		writeBuffer(s, out);
	}

	private static void writeBuffer(Socket s, GrowableByteBufferStream buffer) throws IOException {
		buffer.flip2();
		byte[] bytes = new byte[buffer.remaining()];
		buffer.getBuffer().get(bytes);
		OutputStream os = s.getOutputStream();
		os.write(bytes);
		os.flush();
	}

	/**
	 * Ends the connection; the callback hears of it unless disconnect() has already let it go.
	 */
	private void close(Socket s, int code, String reason) {
		try {
			s.close();
		} catch (IOException ignored) {
		}
		if (socket == s) {
			socket = null;
			connected = false;
			callback.onClose(code, reason);
		}
	}
}
