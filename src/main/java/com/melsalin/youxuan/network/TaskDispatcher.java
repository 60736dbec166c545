/*
 * The entry point for network requests. A single process-wide instance checks connectivity and
 * then queues a GetTask or PostTask on a pool of five threads. It is also the error listener of
 * every task it creates and turns error codes into toasts on the main thread. If no network is
 * connected, it reports code 0 instead of queuing the task.
 */
package com.melsalin.youxuan.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务分发器
 *
 */
public class TaskDispatcher implements ErrorListener {
	/**
	 * Set on the first getInstance call and kept for the life of the process.
	 */
	private static TaskDispatcher instance;
	/**
	 * This is the context from the first getInstance call, and later calls' contexts are ignored.
	 * The error toasts use this context.
	 */
	Context context;
	private Handler mainHandler;
	// 线程池
	private ExecutorService executor;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	private TaskDispatcher(Context context) {
		// At most five requests run at once, and further tasks wait in the pool's queue.
		this.context = context;
		// 批量并行多线程线程池
		executor = Executors.newFixedThreadPool(5);
		// A handler on the main looper, so onError can be called from pool threads and still show
		// its toast on the UI thread.
		mainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * 获取实例 初始化一次，单例模式
	 * 
	 * @param context
	 * @return TaskDispatcher
	 */
	public static TaskDispatcher getInstance(Context context) {
		if (instance == null) {
			instance = new TaskDispatcher(context);
		}

		return instance;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return boolean
	 */
	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true if any reported network is in the CONNECTED state; a null array gives
		// false.
		NetworkInfo[] info = connectivity.getAllNetworkInfo();
		if (info != null) {
			for (int i = 0; i < info.length; i++) {
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onError(int code) {
		mainHandler.post(new ErrorToastRunnable(this, code));
	}

	/**
	 * "get"请求
	 * 
	 * @param url
	 * @param params
	 * @param resultCallback
	 */
	public void get(String url, List params, ResultCallback resultCallback,boolean showProgress,Activity activity) {
		try {
			// Connectivity is checked with the activity that was passed in, not the stored
			// context. With no connection, onError(0) shows the network-unavailable toast.
			if (isNetworkAvailable(activity)) {
				executor.execute(new GetTask(params, this, resultCallback, url,showProgress,activity));
			} else {
				onError(0);
			}
		} catch (Exception e) {
			// Exceptions from the check or from queuing are printed and swallowed, so neither the
			// callback nor the error listener is invoked.
			e.printStackTrace();
		}
	}

	/**
	 * "post"请求
	 * 
	 * @param url
	 * @param params
	 * @param files
	 * @param resultCallback
	 */
	public void post(String url, List params, List files, ResultCallback resultCallback,boolean showProgress,Activity activity) {
		try {
			if (isNetworkAvailable(activity)) {
				// Follows the same flow as get, with files passed on to PostTask.
				executor.execute(new PostTask(params, this, resultCallback, url, files,showProgress,activity));
			} else {
				onError(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
