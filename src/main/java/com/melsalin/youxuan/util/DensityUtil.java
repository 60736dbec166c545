package com.melsalin.youxuan.util;

import android.content.Context;

/**
 * 尺寸换算工具类
 *
 */
public class DensityUtil {

	/**
	 * dp转px
	 */
	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before truncation rounds the result: 5 dp at density 1.5 gives 7.5 + 0.5 = 8
		// px.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
}
