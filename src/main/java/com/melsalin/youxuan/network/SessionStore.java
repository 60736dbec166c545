/*
 * Holds the one JSESSIONID shared by every HttpHelper. request() reads it for the Cookie header
 * and overwrites it from the response headers.
 */
package com.melsalin.youxuan.network;

/**
 * 储存当前的sessionid
 *
 */
public class SessionStore {
	public static String sessionId = null;
}
