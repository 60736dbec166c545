package com.melsalin.youxuan.util;

import android.graphics.Bitmap;

/**
 * 图片工具类
 *
 */
public class ImageUtils {

	/**
	 * 缩放为边长2*halfSize的正方形图片（二维码中心的logo区域）
	 */
	public static Bitmap resizeBitmap(Bitmap bitmap, int halfSize) {
		// Filtered scaling to a square: halfSize 30 gives 60 by 60, ignoring the source aspect
		// ratio.
		return Bitmap.createScaledBitmap(bitmap, halfSize * 2, halfSize * 2, true);
	}
}
