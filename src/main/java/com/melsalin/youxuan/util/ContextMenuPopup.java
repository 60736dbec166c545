/*
 * Vertical text-row popup that shows below the anchor as soon as it is built. Each row carries its
 * index as a tag, and a tap dismisses the popup before reporting that index.
 */
package com.melsalin.youxuan.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 长按弹出菜单，创建后即在anchor下显示
 *
 */
public class ContextMenuPopup extends PopupWindow implements View.OnClickListener {

	private ItemSelectListener listener;

	public ContextMenuPopup(Context context, View anchor, String[] items, int width, int height) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		int padding = DensityUtil.dp2px(context, 12);
		for (int i = 0; i < items.length; i++) {
			TextView item = new TextView(context);
			item.setText(items[i]);
			item.setTextColor(Color.BLACK);
			item.setPadding(padding, padding, padding, padding);
			item.setTag(i);
			item.setOnClickListener(this);
			content.addView(item);
		}
		setContentView(content);
		setWidth(width);
		setHeight(height);
		// Focus and outside touch, with a background set, let a tap outside the popup close it.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// The popup is already visible when the constructor returns, so attach the listener at
		// once through the chaining setter. A tap with no listener set only dismisses.
		showAsDropDown(anchor);
	}

	public ContextMenuPopup setOnItemSelectListener(ItemSelectListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener != null) {
			listener.onItemSelected((Integer) v.getTag());
		}
	}
}
