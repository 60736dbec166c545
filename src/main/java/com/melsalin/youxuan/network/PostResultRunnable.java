/*
 * Hands a PostTask's response body to its ResultCallback; PostTask posts it to the UI thread.
 */
package com.melsalin.youxuan.network;

/**
 * 回调结果
 * 
 */
class PostResultRunnable implements Runnable {
	final PostTask owner;
	private final String result;

	PostResultRunnable(PostTask owner, String result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		owner.resultCallback.onResult(result);
	}
}
