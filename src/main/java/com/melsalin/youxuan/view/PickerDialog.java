/*
 * Dialog with three wheels for choosing a province, a city and a district from one flat list of
 * TokenInfo areas linked by parent id. Provinces are the areas whose parent id is "0", and cities
 * and districts are filtered from the same list as children of the entry chosen above them.
 * setupWheels must run after construction to fill the lists and wheels, each starting at its first
 * entry. ProvinceListener and CityListener are attached to the upper two wheels. OK reads each
 * wheel's current entry and hands the names and ids to the AreaPickedListener, and OK, cancel and
 * a tap on the root layout all dismiss the dialog.
 */
package com.melsalin.youxuan.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.stationwheel.StationWheelAdapter;
import com.melsalin.youxuan.entity.TokenInfo;
import com.melsalin.youxuan.session.AppSession;
import com.melsalin.youxuan.view.wheel.WheelScrollListener;
import com.melsalin.youxuan.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 选择地区的对话框
 * 
 *
 */
public class PickerDialog extends Dialog implements View.OnClickListener {
	private ViewGroup rootLayout;
	private WheelView provinceWheel;
	int provinceIndex;
	private AppSession dataManager;

	private StationWheelAdapter provinceAdapter;

	private Button cancelButton;

	private Button okButton;

	private AreaPickedListener resultListener;

	/**
	 * This is the caller's list, kept by reference, and every filter scans all of it.
	 */
	private ArrayList allAreas;
	ArrayList provinces;
	ArrayList cities;
	StationWheelAdapter cityAdapter;
	WheelView cityWheel;
	private int districtIndex;
	StationWheelAdapter districtAdapter;
	WheelView districtWheel;

	private WheelScrollListener provinceListener = new ProvinceListener(this);

	private WheelScrollListener cityListener = new CityListener(this);

	Activity activity;

	int cityIndex;

	ArrayList districts;

	/**
	 * getParentId holds the parent id: provinces have "0", and children their parent's getId.
	 */
	protected void filterCities(String id) {
		// The list is cleared and refilled in place, so the same list object is kept from one
		// filter to the next.
		cities.clear();
		for (Iterator iterator = allAreas.iterator(); iterator.hasNext();) {
			TokenInfo area = (TokenInfo) iterator.next();
			if (area.getParentId().equals(id)) {
				cities.add(area);
			}
		}
	}

	/**
	 * The wheels stay empty until setupWheels is called.
	 */
	public PickerDialog(Activity activity, ArrayList areas) {
		super(activity, R.style.dialog_menu);
		this.activity = activity;

		setContentView(R.layout.dialog_wheelview);
		dataManager = AppSession.getInstance();

		setupWindow();

		rootLayout = (ViewGroup) findViewById(R.id.layout_root);
		rootLayout.setOnClickListener(this);

		provinceWheel = (WheelView) findViewById(R.id.wheelView_view1);
		provinceWheel.addScrollListener(provinceListener);
		cityWheel = (WheelView) findViewById(R.id.wheelView_view2);
		cityWheel.addScrollListener(cityListener);
		districtWheel = (WheelView) findViewById(R.id.wheelView_view3);

		cancelButton = (Button) findViewById(R.id.wheel_button_cancel);
		cancelButton.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.wheel_button_ok);
		okButton.setOnClickListener(this);

		allAreas = areas;
		provinces = new ArrayList();
		cities = new ArrayList();
		districts = new ArrayList();
	}

	private void setupWindow() {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		lp.height = d.getHeight(); // 高度设置为屏幕的1.0
		lp.width = d.getWidth(); // 宽度设置为屏幕的1.0
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Uses the same parent-id filter as filterCities, filling districts.
	 */
	final void filterDistricts(String id) {

		districts.clear();
		for (Iterator iterator = allAreas.iterator(); iterator.hasNext();) {
			TokenInfo area = (TokenInfo) iterator.next();
			if (area.getParentId().equals(id)) {
				districts.add(area);
			}
		}
	}

	/**
	 * For example, areas with parent ids "0", "0" and "1" give two provinces.
	 */
	private void filterProvinces() {
		provinces.clear();

		for (Iterator iterator = allAreas.iterator(); iterator.hasNext();) {
			TokenInfo area = (TokenInfo) iterator.next();
			String parentID = area.getParentId();
			if (parentID.equals("0")) {
				provinces.add(area);
			}
		}
	}

	/**
	 * Needs at least one province whose first entry has at least one city, otherwise get(0) throws
	 * IndexOutOfBoundsException. For example, areas 1 (parent "0"), 11 (parent "1") and 111
	 * (parent "11") give one entry on each wheel.
	 */
	public void setupWheels() {

		filterProvinces();
		provinceAdapter = new StationWheelAdapter(activity, provinces);
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setCurrentItem(0);

		TokenInfo province = (TokenInfo) provinces.get(0);
		filterCities(province.getId());
		cityAdapter = new StationWheelAdapter(activity, cities);
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);

		TokenInfo city = (TokenInfo) cities.get(0);
		filterDistricts(city.getId());
		districtAdapter = new StationWheelAdapter(activity, districts);
		districtWheel.setViewAdapter(districtAdapter);
		districtWheel.setCurrentItem(0);

	}

	/**
	 * Only one listener is kept, and a later call replaces it.
	 */
	public void setOnResultListener(AreaPickedListener listener) {
		this.resultListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (okButton == v) {
			String provinceName = "";
			String cityName = "";
			String districtName = "";
			String provinceId = null;
			String cityId = null;
			String districtId = null;
			if (resultListener != null) {
				// The indexes are read from the wheels only when OK is pressed and a listener is
				// set.
				provinceIndex = provinceWheel.getCurrentItem();
				if (provinces.get(provinceIndex) != null) {
					TokenInfo province = (TokenInfo) provinces
							.get(provinceIndex);
					provinceName = province.getName();
					provinceId = province.getId();

				}
				// An empty city or district list leaves that name as "" and its id as null.
				if (!cities.isEmpty()) {
					if ((cities.get(cityIndex) != null)) {
						cityIndex = cityWheel.getCurrentItem();
						TokenInfo city = (TokenInfo) cities.get(cityIndex);
						cityName = city.getName();
						cityId = city.getId();

					}
				}
				if (!districts.isEmpty()) {
					if ((districts.get(districtIndex) != null)) {
						districtIndex = districtWheel.getCurrentItem();
						TokenInfo district = (TokenInfo) districts
								.get(districtIndex);
						districtName = district.getName();
						districtId = district.getId();
					}
				}
				// Passes name then id for province, city and district, in that order.
				resultListener.onAreaPicked(provinceName, provinceId,
						cityName, cityId, districtName,
						districtId);
			}

			// The dialog closes on OK even when no listener is set, and the selection is then
			// discarded.
			this.dismiss();
		} else if (cancelButton == v || rootLayout == v) {
			this.dismiss();
		}
	}

	@Override
	public void show() {
		super.show();
	}

}
