/*
 * Result callback for RegistAccount that ignores every reply, whether null or not.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.network.ResultCallback;

class RegistAccountEmptyCallback implements ResultCallback {
	final RegistAccount activity;
	RegistAccountEmptyCallback(RegistAccount account) {
		this.activity = account;
	}
	@Override
	public void onResult(String result) {
	}
}
