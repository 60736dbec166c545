/*
 * Receives a failure code from a request. TaskDispatcher uses 0 for no network, and the tasks use
 * 1 for a failed request.
 */
package com.melsalin.youxuan.network;

/**
 * 错误监听器
 */
public interface ErrorListener {
	void onError(int code);
}
