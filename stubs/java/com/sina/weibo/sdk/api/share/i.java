// Stand-in for the Weibo SDK's share API factory (the app names it com.sina.weibo.sdk.api.share.i).
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class i {

	public static f a(Context context, String appKey) {
		return new f(context, appKey);
	}
}
