/*
 * Receives a successful response body as a string; the tasks invoke it on the UI thread.
 */
package com.melsalin.youxuan.network;

/**
 * 结果处理接口
 *
 */
public interface ResultCallback {
	void onResult(String result);
}
