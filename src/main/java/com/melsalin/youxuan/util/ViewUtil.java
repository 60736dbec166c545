package com.melsalin.youxuan.util;

import android.view.View;

/**
 * 视图工具类
 *
 */
public class ViewUtil {

	/**
	 * 测量视图在不受限制时的高度
	 */
	public static int measureHeight(View view) {
		// An UNSPECIFIED spec lets the view report its full natural height. The measure call also
		// replaces the view's previous measured size.
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}
}
