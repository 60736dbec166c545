// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	/** The error code; 0 is success. */
	public int errCode;
}
