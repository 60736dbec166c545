// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboHandler: its Response handler.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

	public interface Response {
		public void onResponse(BaseResponse response);
	}
}
