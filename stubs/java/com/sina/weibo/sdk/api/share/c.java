// Stand-in for the Weibo SDK's share response (the app names it com.sina.weibo.sdk.api.share.c).
package com.sina.weibo.sdk.api.share;

public class c {
	/** The error code; 0 is success. */
	public int b;
}
