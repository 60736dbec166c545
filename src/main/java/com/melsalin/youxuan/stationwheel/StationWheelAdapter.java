/*
 * Feeds a wheel widget with the names of TokenInfo items. The constructor copies the given list's
 * elements into its own list and binds the item text view. getItemsCount and getItemText read that
 * copy by index.
 */
package com.melsalin.youxuan.stationwheel;

import android.content.Context;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.entity.TokenInfo;
import com.melsalin.youxuan.view.wheel.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class StationWheelAdapter extends AbstractWheelTextAdapter {
	private ArrayList stations = new ArrayList();

	public StationWheelAdapter(Context context,List stationList) {
		super(context, R.layout.layout_station_wheel_text);
		// Copies the elements, so later changes to the caller's list do not change the wheel.
		stations.addAll(stationList) ;
		setItemTextResource(R.id.station_wheel_textView);
	}

	@Override
	public int getItemsCount() {
		return stations.size();
	}

	@Override
	protected CharSequence getItemText(int index) {
		// Each element must be a TokenInfo, or this cast throws a ClassCastException.
		return ((TokenInfo)stations.get(index)).getName();
	}
}
