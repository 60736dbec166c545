/*
 * Receives the zero-based index of the popup row that was tapped.
 */
package com.melsalin.youxuan.util;

/**
 * 弹出菜单的选择监听
 *
 */
public interface ItemSelectListener {
	void onItemSelected(int index);
}
