/*
 * Shows one pharmacy's details. onCreate takes pharmacyId and pharmacyName from the launching
 * intent and looks up the text views. It then sends a GET for that id, and PharmacyInfoCallback
 * handles the result. The back icon and the title both finish the activity.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Description: 药房详情
 * 
 *
 */
public class PharmacyInfo extends Activity implements OnClickListener{

	private ImageView backButton;
	private String pharmacyId;
	String pharmacyName;
	//药房名称
	TextView pharmacysNameText;
	TextView pharmacyNameText;
	//区域
	TextView districtText;
	//电话号码
	TextView phoneText;
	//注册地址
	TextView registAddressText;
	private TaskDispatcher 			networkClient;
	private ResultCallback 			callback 					=	 new PharmacyInfoCallback(PharmacyInfo.this);
	private TextView titleText;
	/**
	 * 请求药房详情
	 */
	private void requestPharmacyInfo(ResultCallback callback) {
		List<NameValuePair> 	pairs 			= 		new ArrayList<NameValuePair>();
		// The id goes in without quotes, so pharmacyId 12 becomes {pharmacyId:12}; if the extra
		// was absent, string concatenation writes the text null.
		pairs.add(new BasicNameValuePair("info","{pharmacyId:"+pharmacyId+"}"));
		networkClient.get("http://api.shop.example/weixinManager/credit/getPharmacyById", pairs,callback, true, PharmacyInfo.this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_pharmacy_info_back:
			PharmacyInfo.this.finish();
			break;
		case R.id.tv_pharmacy_info:
			PharmacyInfo.this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacyinfo);
		Intent	intent	=	getIntent();
		// Without an intent both fields stay null, and the request below is still sent, with null
		// as the id.
		if (intent != null) {
			pharmacyId		=	intent.getStringExtra("pharmacyId");
			pharmacyName	=	intent.getStringExtra("pharmacyName");
		}
		backButton		=	(ImageView) findViewById(R.id.iv_pharmacy_info_back);
		pharmacysNameText	=	(TextView) findViewById(R.id.tv_pharmacys_name);
		pharmacyNameText	=	(TextView) findViewById(R.id.tv_pharmacy_name);
		districtText		=	(TextView) findViewById(R.id.tv_pharmacy_district);
		phoneText			=	(TextView) findViewById(R.id.tv_phone_number);
		registAddressText	=	(TextView) findViewById(R.id.tv_pharmacy_registAddress);
		titleText			=	(TextView) findViewById(R.id.tv_pharmacy_info);
		backButton.setOnClickListener(PharmacyInfo.this);
		titleText.setOnClickListener(PharmacyInfo.this);
		//网络请求
		networkClient	=	TaskDispatcher.getInstance(getApplicationContext());
		requestPharmacyInfo(callback);
	}

}
