/*
 * A stateless singleton created on the first getInstance call; its constructor is private.
 */
package com.melsalin.youxuan.session;

public class AppSession {
	private static AppSession instance;

	private AppSession() {
	}

	public static AppSession getInstance() {
		if (instance == null) {
			instance = new AppSession();
		}
		return instance;
	}
}
