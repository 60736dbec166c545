/*
 * Signals a failed request and carries either the non-200 status code or the underlying exception.
 * statusCode stays -1 when no status was given.
 */
package com.melsalin.youxuan.network;

/**
 *请求异常类
 *
 */
public class HttpException extends Exception {

    private int statusCode = -1;

	public HttpException() {
		super();
	}

	public HttpException(int statusCode) {
		super();
		this.statusCode = statusCode;
	}

	public HttpException(Exception e) {
		super(e);
	}
	
}
