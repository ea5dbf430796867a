package com.zenvivel.venus.socket;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

public class SocketClient implements Runnable {

	protected static String TAG = "Socket";

	private volatile boolean stopRequested = false;
	// worker thread running the select loop
	private Thread thread = null;
	private SocketChannel channel = null;
	private SelectionKey selectionKey;
	private Selector selector = null;
	private InetSocketAddress address;
	private FrameBuffer readBuffer;
	private FrameBuffer writeBuffer;
	public ConnectionListener listener;

	public SocketClient(String host, int port) {

		this.address = new InetSocketAddress(host, port);

	}

	public void setAddress(String ip, int port) {
		this.address = new InetSocketAddress(ip, port);
	}

	/**
	 * Starts the socket client running with default options.
	 */
	public boolean start3() {
		// already running
		if (thread != null) {
			return false;
		}
		stopRequested = false;

		thread = new Thread(this, "Socket");
		thread.start();

		return true;
	}

	/**
	 * Stops the socket client from running.
	 */
	public void stop() {

		stopRequested = true;
		closeResources();

		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			log(TAG, "socket terminate thread null");
			thread = null;
		}
	}

	/**
	 * Closes all the open sockets and resources.
	 */
	synchronized private void closeResources() {
		if (channel != null) {
			try {
				channel.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (selector != null) {
			try {
				selector.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Requests that the write buffer be written to the socket
	 */
	synchronized public boolean send2(byte type, byte format, String body) {
		if (channel != null && channel.isConnected()) {
			log(TAG, "socket send() type:" + type);
			writeBuffer.enqueueMessage(type, format, body);
			selectionKey.interestOps(selectionKey.interestOps() | SelectionKey.OP_WRITE);
			selector.wakeup();
			return true;
		}
		return false;
	}

	/**
	 * Called when the socket client is initially connected
	 */
	protected void onConnected2() {
		log(TAG, "socket onConnected()");
		listener.onStateChanged();
	}

	/**
	 * Called when the socket client is disconnected.
	 */
	protected void onDisconnected2() {
		log(TAG, "socket onDisconnected()");

		listener.onStateChanged();
	}

	protected void onRecv2(byte type, byte format, String body) {
		log(TAG, "socket onRecv() format:" + format + " body:" + body);
	}

	/**
	 * Connects, runs the select loop and reconnects until stop() is called.
	 */
	@Override
	public void run() {

		while (!stopRequested) {

			// this tracks if the socket has been currently connected or not
			boolean connected = false;

			try {
				// init the read buffer
				readBuffer = new FrameBuffer(10240);
				// init the write buffer
				writeBuffer = new FrameBuffer(2048);
				// the next two lines move the socket over to non-blocking, asynchronous mode
				channel = SocketChannel.open();
				channel.configureBlocking(false);
				channel.connect(address);

				selector = Selector.open();
				selectionKey = channel.register(selector, SelectionKey.OP_CONNECT);
				selectionKey.attach(this);
				int cout = 0;

				// this continues until the socket is terminated
				selectLoop:
				while (selector.select() >= 0 && selector.isOpen()) {
					Iterator<SelectionKey> keySet = selector.selectedKeys().iterator();
					while (keySet.hasNext()) {

						SelectionKey key = keySet.next();
						keySet.remove();

						SocketChannel channel = (SocketChannel) key.channel();
						SocketClient client = (SocketClient) key.attachment();
						if (key.isConnectable()) {
							// when the client gets an initial connection, this
							// is triggered
							if (channel.finishConnect()) {
								connected = true;
								key.interestOps(SelectionKey.OP_READ);
								writeBuffer.reset();
								readBuffer.reset();
								onConnected2();
								connected = true;
							} else {
								// failure - close the selector
								selector.close();
							}
						}

						if (key.isReadable()) {
							cout = client.readBuffer.readFrom(channel);
							if (cout < 0) {
								// error. shutdown!
								log(TAG, "socket isReadable() cout < 0");
								break selectLoop;
							}
							Frame frame;
							while ((frame = client.readBuffer.dequeue()) != null) {
								String body = "";

								if (frame.format == 1) {

									GZIPInputStream gzin = new GZIPInputStream(new BufferInputStream(frame.getBuffer()));
									final int buffer_size = 1024;
									byte[] data = new byte[buffer_size];
									int read = 0;
									ByteArrayOutputStream bos = new ByteArrayOutputStream();

									while ((read = gzin.read(data, 0, buffer_size)) != -1) {
										bos.write(data, 0, read);
									}

									gzin.close();

									body = bos.toString();

								} else {

									body = new String(frame.getBuffer().array(), frame.getBuffer().position(), frame.getBuffer().limit());
								}

								onRecv2(frame.type, frame.format, body);
							}
						}

						if (key.isWritable()) {

							cout = client.writeBuffer.writeTo(channel);
							if (cout < 0) {
								// error. shutdown!
								log(TAG, "socket isWritable() cout < 0");
								break selectLoop;
							} else if (cout == 0) {
								// switch to read-only mode now that all of the
								// data has been sent
								key.interestOps(key.interestOps() & (~SelectionKey.OP_WRITE));
							}
						}
					}
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				closeResources();
				writeBuffer.reset();
				readBuffer.reset();
				if (connected) {
					onDisconnected2();
				}

				CommonUtils.logWithTag("socket", "---clean");

				// wait before reconnecting, then until the network is available
				try {
					Thread.sleep(1000);
					while (!stopRequested && !CommonUtils.isNetworkAvailable(VenusApplication.getInstance())) {
						Thread.sleep(1000);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
	}

	protected static void log(String tag, String message) {
		CommonUtils.logWithTag(tag, message);
	}

	public void setListener(ConnectionListener listener) {
		this.listener = listener;
	}
}
