/*
 * Receives the chosen province, city and district names together with their codes.
 */
package com.melsalin.youxuan.view;

/**
 * 地区选择结果的监听器
 *
 */
public interface AreaPickedListener {
	void onAreaPicked(String province, String provinceCode, String city, String cityCode, String district, String districtCode);
}
