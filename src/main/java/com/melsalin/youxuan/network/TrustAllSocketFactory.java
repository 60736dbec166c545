/*
 * A subclass of Apache's SSLSocketFactory whose sockets come from its own TLS SSLContext instead
 * of the parent's. The context is initialised with null key and trust managers, so the default
 * ones apply. The inherited hostname verifier still runs on layered sockets.
 */
package com.melsalin.youxuan.network;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 工厂类
 *
 */
public class TrustAllSocketFactory extends SSLSocketFactory {

	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException,
			KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		// init must run before any createSocket call. The three nulls select the default key
		// managers, trust managers and random source.
		sslContext.init(null, null, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// Checks the host against the peer certificate with the inherited verifier. On a mismatch
		// it throws and the socket is not returned.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket from the same context, for the connection manager to
		// connect.
		return sslContext.getSocketFactory().createSocket();
	}
}
