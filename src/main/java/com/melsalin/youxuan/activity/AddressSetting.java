/*
 * Edits the user's region and street address and sends them to the server. onCreate restores the
 * last saved province, city and district codes, fills the labels from the intent extra and the
 * application's user profile, and starts a background loader for the region list. Tapping the
 * district row opens a PickerDialog whose choice comes back through onAreaPicked. That callback
 * replaces the label and the three codes. Save builds one JSON "info" parameter from the codes and
 * the edited text, and posts it with AddressUpdateCallback handling the reply.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;
import com.melsalin.youxuan.util.StringUtils;
import com.melsalin.youxuan.view.AreaPickedListener;
import com.melsalin.youxuan.view.PickerDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AddressSetting extends Activity implements View.OnClickListener,AreaPickedListener
{

	private LinearLayout districtLayout;
	private LinearLayout detailLayout;
	private ImageButton backButton;
	private TextView districtText;
	private Button saveButton;
	private EditText addressEdit;
	private TaskDispatcher requestHelper;
	/**
	 * Created with this activity so the reply handler can reach this screen.
	 */
	private ResultCallback updateCallback = new AddressUpdateCallback(this);
	
	/**
	 * Raw list passed to each new PickerDialog; AddressSectionLoader is started with this activity
	 * on a worker thread in loadDistricts.
	 */
	ArrayList districts = new ArrayList();
	private PickerDialog districtDialog;
	private TextView myAddressView;
	
	/**
	 * Province, city and district names joined with no separator, e.g. "A" + "B" + "C" gives
	 * "ABC".
	 */
	private String regionAddress;
	String detailAddress ;
	/**
	 * Each code is null until it is restored from preferences or picked, and is sent as "-1" on
	 * save if still null or empty.
	 */
	String provinceCode = null;
	String cityCode = null;
	String districtCode = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_setting);
		requestHelper = TaskDispatcher.getInstance(this);
		
		// Restoring the saved codes means a save without opening the picker resends the previous
		// region instead of "-1".
		provinceCode = PrefsUtil.getString(this, "provinceCode", null);
		cityCode = PrefsUtil.getString(this, "cityCode", null);
		districtCode = PrefsUtil.getString(this, "districtCode", null);
		initViews();
		bindListeners();
		
		loadDistricts();
}
	
	
	private void loadDistricts(){
		// Runs the loader off the UI thread so onCreate returns without waiting for the region
		// data.
		new Thread(new AddressSectionLoader(this)).start();
	}
	
	private void initViews()
	{
		districtLayout = (LinearLayout) findViewById(R.id.ll_district);
		detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
		backButton = (ImageButton) findViewById(R.id.ib_back);
		districtText = (TextView) findViewById(R.id.tv_district);
		saveButton = (Button) findViewById(R.id.bt_save);
		addressEdit = (EditText) findViewById(R.id.et_address);
		myAddressView = (TextView) findViewById(R.id.tv_my_address);
		System.out.println(getIntent().getStringExtra("address"));
		// The district label keeps its layout text unless the caller passed a non-empty "address"
		// extra.
		if (!StringUtils.isEmpty(getIntent().getStringExtra("address")))
		{
			districtText.setText(getIntent().getStringExtra("address"));
		}
		// The profile address is skipped both when it is null and when it is the literal text
		// "null".
		if (YouXuanApplication.getInstance().userProfile.address != null && !YouXuanApplication.getInstance().userProfile.address.equals("null"))
		{
			addressEdit.setText(YouXuanApplication.getInstance().userProfile.address);
		}
	}

	private void bindListeners()
	{
		districtLayout.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		myAddressView.setOnClickListener(this);
	}
	

	@Override
	public void onAreaPicked(String province, String provinceCode, String city, String cityCode, String district, String districtCode)
	{
		// Only the label and the codes change here; the detail address in the edit box is read
		// later, when Save is tapped.
		regionAddress = province + city + district;
		districtText.setText(regionAddress);
		this.provinceCode = provinceCode;
		this.cityCode = cityCode;
		this.districtCode = districtCode;
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ib_back:
			finish();
			break;
		case R.id.ll_district:
			// A fresh dialog is built on every tap from the districts list as it stands at that
			// moment, with this activity as its result listener.
			districtDialog = new PickerDialog(this, districts);
			districtDialog.setOnResultListener(this);
			districtDialog.setupWheels();
			districtDialog.show();
			break;
		case R.id.tv_my_address:
			finish();
			break;
		case R.id.bt_save:
			detailAddress = addressEdit.getText().toString();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Each missing code becomes "-1", so the JSON always carries all three region ids;
			// e.g. a null cityCode is sent as "cityId":"-1".
			if (StringUtils.isEmpty(provinceCode))
			{
				provinceCode = "-1";
			}
			if (StringUtils.isEmpty(cityCode))
			{
				cityCode = "-1";
			}
			if (StringUtils.isEmpty(districtCode))
			{
				districtCode = "-1";
			}
			// the free-text address is escaped so quotes in it cannot break the JSON
			params.add(new BasicNameValuePair("info", "{\"userCode\":\"" + PrefsUtil.getString(getApplicationContext(), "userCode", "") + "\",\"provinceId\":\"" + provinceCode + "\",\"cityId\":\"" + cityCode
					+ "\",\"regionId\":\"" + districtCode + "\",\"address\":" + JSONObject.quote(detailAddress) + "}"));
			// The reply goes to updateCallback; the activity stays open after the post.
			requestHelper.post("http://api.example/weixinManager/users/updateUserRegion", params, null, updateCallback, true, AddressSetting.this);
			break;
		}
	}

}
