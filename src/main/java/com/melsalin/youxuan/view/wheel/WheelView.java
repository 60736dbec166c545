/*
 * Adapts the string-based WheelScollView to an adapter-and-listener interface. setViewAdapter
 * copies the adapter's texts into the view, the current item maps to setSeletion and
 * getSeletedIndex, and each selection reaches all scroll listeners through one WheelStopNotifier.
 */
package com.melsalin.youxuan.view.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.melsalin.youxuan.view.WheelScollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 按适配器显示条目的滚轮，滚动停止时通知监听器
 *
 */
public class WheelView extends WheelScollView {
	List<WheelScrollListener> scrollListeners = new ArrayList<WheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnWheelViewListener(new WheelStopNotifier(this));
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		List<String> texts = new ArrayList<String>();
		// Texts are copied at call time, so later changes to the adapter's data need another
		// setViewAdapter call.
		for (int i = 0; i < adapter.getItemsCount(); i++) {
			texts.add(adapter.getItemText(i).toString());
		}
		setItems(texts);
	}

	public void setCurrentItem(int index) {
		setSeletion(index);
	}

	public int getCurrentItem() {
		return getSeletedIndex();
	}

	public void addScrollListener(WheelScrollListener listener) {
		scrollListeners.add(listener);
	}
}
