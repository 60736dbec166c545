/*
 * Base class for requests queued on the dispatcher's thread pool. run() creates the HttpHelper on
 * first use and then calls the subclass's perform(), which sends the request and reports through
 * the result callback or the error listener.
 */
package com.melsalin.youxuan.network;

import java.util.List;

/**
 * http请求的实体父类
 *
 */
public abstract class HttpTask implements Runnable {

	// 请求参数
	protected List params;

	// 错误监听器
	protected ErrorListener errorListener;

	// 结果回调
	protected ResultCallback resultCallback;

	// 请求主机
	protected String url;

	// http请求处理类
	protected HttpHelper helper;

	public HttpTask() {

	}

	public HttpTask(List params, ErrorListener errorListener, ResultCallback resultCallback, String url) {
		super();
		this.errorListener = errorListener;
		this.resultCallback = resultCallback;
		this.url = url;
		this.params = params;
	}

	/**
	 * 子类执行的方法
	 */
	public abstract void perform();

	/**
	 * 创建请求处理类后执行请求
	 */
	@Override
	public void run() {
		// A task that is run a second time reuses the same helper.
		if (helper == null) {
			helper = new HttpHelper();
		}
		this.perform();
	}
}
