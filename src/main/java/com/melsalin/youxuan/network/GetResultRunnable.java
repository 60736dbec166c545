/*
 * Delivers a GetTask's response body to its ResultCallback; GetTask posts it to the activity's UI
 * thread.
 */
package com.melsalin.youxuan.network;

/**
 * 回调结果
 *
 */
class GetResultRunnable implements Runnable {
    final GetTask owner;
    private final String result;

    GetResultRunnable(GetTask owner, String result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        owner.resultCallback.onResult(result);
    }
}
