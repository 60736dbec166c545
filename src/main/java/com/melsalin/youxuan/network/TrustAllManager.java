/*
 * An X509TrustManager whose two check methods return without throwing, so they reject no chain.
 * Its getAcceptedIssuers returns null, and it keeps a reference to a TrustAllSocketFactory.
 */
package com.melsalin.youxuan.network;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * 取消证书检查
 *
 */
class TrustAllManager implements X509TrustManager {
	final TrustAllSocketFactory factory;

	TrustAllManager(TrustAllSocketFactory factory) {
		this.factory = factory;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) {

	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) {

	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return null;
	}

}
