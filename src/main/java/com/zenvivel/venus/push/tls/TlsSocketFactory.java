/*
 * Builds TLS sockets for Apache HttpClient, either fresh ones or layered over an existing
 * connection, and rejects any socket whose certificate does not match the requested host. Each
 * instance creates one SSLContext on first use and shares it between both createSocket methods.
 * That context checks certificate chains with TrustAllManager. Both socket paths end in
 * verifyHostname, which forces the handshake so the host check runs before a socket is handed
 * back.
 */
package com.zenvivel.venus.push.tls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory {

	private static SSLContext createSslContext() throws IOException {
		SSLContext result = null;
		try {
			result = SSLContext.getInstance("TLS");
			result.init(null, new TrustManager[] { new TrustAllManager() }, null);
		} catch (Exception e) {
			// Only the message survives here; the original cause and its stack trace are dropped.
			throw new IOException(e.getMessage());
		}
		return result;
	}

	private SSLContext sslContext = null;

	private SSLContext getSslContext() throws IOException {
		// Created on the first socket request and reused for every later one.
		if (sslContext == null) {
			sslContext = createSslContext();
		}
		return sslContext;
	}

	private static void verifyHostname(SSLSocket socket, String host) throws IOException {
		// The session is only filled in after a completed handshake, so the handshake runs here
		// rather than on first I/O.
		socket.startHandshake();
		SSLSession session = socket.getSession();
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session)) {
			// Closing before throwing keeps the unverified connection from reaching the caller.
			socket.close();
			throw new SSLPeerUnverifiedException("Hostname " + host + " not verified");
		}
	}

	@Override
	public Socket connectSocket(Socket s, String host, int port, InetAddress localAddress, int localPort, HttpParams params)
			throws IOException {
		int connTimeout = HttpConnectionParams.getConnectionTimeout(params);
		int soTimeout = HttpConnectionParams.getSoTimeout(params);

		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
		// A socket passed in must already be an SSLSocket, such as one returned by createSocket().
		SSLSocket sslsock = (SSLSocket) ((s != null) ? s : createSocket());

		// A local port of -1 together with an address becomes 0, which lets the OS choose the
		// port.
		if ((localAddress != null) || (localPort > 0)) {
			// we need to bind explicitly
			if (localPort < 0)
				localPort = 0; // indicates "any"

			InetSocketAddress isa = new InetSocketAddress(localAddress, localPort);
			sslsock.bind(isa);
		}

		// Per Socket.connect, a timeout of 0 from params means wait without limit.
		sslsock.connect(remoteAddress, connTimeout);
		sslsock.setSoTimeout(soTimeout);
		verifyHostname(sslsock, host);
		return sslsock;
	}

	@Override
	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	@Override
	public boolean isSecure(Socket socket) {
		return true;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) getSslContext().getSocketFactory().createSocket(socket, host, port, autoClose);
		verifyHostname(sslSocket, host);
		return sslSocket;

	}

	@Override
	public boolean equals(Object obj) {
		// Every instance compares equal because none holds its own settings; hashCode agrees with
		// this.
		return ((obj != null) && obj.getClass().equals(TlsSocketFactory.class));
	}

	@Override
	public int hashCode() {
		return TlsSocketFactory.class.hashCode();
	}

}
