/*
 * TaskDispatcher.onError posts this to the main thread to show a short toast for the code: 1 means
 * a server failure and 0 means no network.
 */
package com.melsalin.youxuan.network;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final TaskDispatcher dispatcher;
    private final int code;

    ErrorToastRunnable(TaskDispatcher dispatcher, int code) {
        this.dispatcher = dispatcher;
        this.code = code;
    }

    @Override
    public void run() {
    	// Any other code shows nothing.
    	if(code == 1){
    		Toast.makeText(dispatcher.context, "服务器异常", Toast.LENGTH_SHORT).show();
    	} else if(code == 0){
    		Toast.makeText(dispatcher.context, "网络不可用", Toast.LENGTH_SHORT).show();
    	}
    	
    }
}
