/*
 * Base for wheel data: subclasses give the item count and each item's text, which
 * WheelView.setViewAdapter copies into plain strings. itemTextResourceId stays 0 until
 * setItemTextResource is called.
 */
package com.melsalin.youxuan.view.wheel;

import android.content.Context;

/**
 * 滚轮的文字适配器：条目数和每个条目的文字
 *
 */
public abstract class AbstractWheelTextAdapter {
	protected Context context;
	protected int itemResourceId;
	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this.context = context;
		this.itemResourceId = itemResource;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);
}
