/*
 * When the province wheel stops, refills the city wheel for that province and the district wheel
 * for its first city. Both wheels go to their first entry and cityIndex is reset to 0.
 */
package com.melsalin.youxuan.view;

import com.melsalin.youxuan.entity.TokenInfo;
import com.melsalin.youxuan.stationwheel.StationWheelAdapter;
import com.melsalin.youxuan.view.wheel.WheelScrollListener;
import com.melsalin.youxuan.view.wheel.WheelView;

//选中新的省份后重新填充城市和区县
class ProvinceListener implements WheelScrollListener {
	final PickerDialog dialog;

	ProvinceListener(PickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		dialog.provinceIndex = wheel.getCurrentItem();
		TokenInfo province = (TokenInfo) dialog.provinces.get(dialog.provinceIndex);
		dialog.filterCities(province.getId());
		dialog.cityAdapter = new StationWheelAdapter(dialog.activity, dialog.cities);
		dialog.cityWheel.setViewAdapter(dialog.cityAdapter);
		dialog.cityWheel.setCurrentItem(0);
		// cityIndex is reset to match the wheel's new position, because CityListener only updates
		// it when the city wheel stops.
		dialog.cityIndex = 0;

		// Cleared first, so a province with no cities ends with an empty district wheel.
		dialog.districts.clear();
		if (!dialog.cities.isEmpty()) {
			dialog.filterDistricts(((TokenInfo) dialog.cities.get(0)).getId());
		}
		dialog.districtAdapter = new StationWheelAdapter(dialog.activity, dialog.districts);
		dialog.districtWheel.setViewAdapter(dialog.districtAdapter);
		dialog.districtWheel.setCurrentItem(0);
	}
}
