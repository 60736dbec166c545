/*
 * When the city wheel stops, rebuilds the district wheel from the selected city's id and moves it
 * to the first entry.
 */
package com.melsalin.youxuan.view;

import com.melsalin.youxuan.entity.TokenInfo;
import com.melsalin.youxuan.stationwheel.StationWheelAdapter;
import com.melsalin.youxuan.view.wheel.WheelScrollListener;
import com.melsalin.youxuan.view.wheel.WheelView;

//选中新的城市后重新填充区县
class CityListener implements WheelScrollListener {
	final PickerDialog dialog;

	CityListener(PickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.cityIndex = wheel.getCurrentItem();
		TokenInfo city = (TokenInfo) dialog.cities.get(dialog.cityIndex);
		// The filter runs before the adapter is built, because the adapter is made from
		// dialog.districts as it stands after filtering.
		dialog.filterDistricts(city.getId());
		dialog.districtAdapter = new StationWheelAdapter(dialog.activity, dialog.districts);
		dialog.districtWheel.setViewAdapter(dialog.districtAdapter);
		dialog.districtWheel.setCurrentItem(0);
	}
}
