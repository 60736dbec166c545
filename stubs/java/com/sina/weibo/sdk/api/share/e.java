// Stand-in for the Weibo SDK's share response handler (the app names it
// com.sina.weibo.sdk.api.share.e).
package com.sina.weibo.sdk.api.share;

public interface e {
	public void a(c response);
}
