/*
 * Lists the pharmacies linked to the current user. onCreate reads userCode from preferences,
 * attaches a PharmacyAdapter and sends a GET whose result goes to PharmacyCallback.
 * parsePharmacies turns a JSON array into ProductInfo entries in the shared pharmacies list.
 * onItemClick uses the tapped row's position in that list to open PharmacyInfo with that entry's
 * id and name.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.model.ProductInfo;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description: 我的药房详情
 * 
 *
 */
public class MyPharmacy extends Activity implements OnClickListener, OnItemClickListener {

	private ImageView backButton;
	private TextView titleText;
	ListView	pharmacyList;
	PharmacyAdapter		adapter;
	private TaskDispatcher 			networkClient;
	private ResultCallback 			callback 					=	 new PharmacyCallback(MyPharmacy.this);
	/**
	 * Raw list of ProductInfo; onItemClick indexes it by row position, so its order must match the
	 * rows the adapter shows.
	 */
	List pharmacies	=	new ArrayList();
	private ProductInfo pharmacy;
	JSONArray pharmacyArray;
	private String userCode;
	/**
	 * 请求药房列表
	 */
	private void requestPharmacies(ResultCallback callback) {
		List<NameValuePair> 	pairs 			= 		new ArrayList<NameValuePair>();
		// The info value wraps the code in single quotes, so userCode U1 is sent as
		// {userCode:'U1'}.
		pairs.add(new BasicNameValuePair("info","{userCode:'"+userCode+"'}"));
		System.out.println("params.........." + pairs);
		networkClient.get("http://api.shop.example/weixinManager/credit/getPharCredits", pairs,callback, true, MyPharmacy.this);
	}
	
	/**
	 * 解析药房
	 */
	protected ProductInfo parsePharmacies(JSONArray jsonArray) {
		try {
			// Appends to pharmacies without clearing it, so each call adds to entries already
			// there; a JSONException stops at the failing item but keeps the ones added before it.
			for (int i = 0; i < jsonArray.length(); i++) {
				pharmacy	=	new ProductInfo();
				pharmacy.setPharmacyId(jsonArray.getJSONObject(i).getString("pharmacyId"));
				pharmacy.setCredit(jsonArray.getJSONObject(i).getInt("credit"));
				pharmacy
				.setPharmacyName(jsonArray.getJSONObject(i).getString("name"));
				pharmacy
				.setVipCode(jsonArray.getJSONObject(i).getString("vipCode"));
				pharmacy
				.setVipId(jsonArray.getJSONObject(i).getString("vipId"));
				pharmacies
						.add(pharmacy);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Returns the last ProductInfo built; for an empty array the loop never runs and the
		// field's previous value (null at first) is returned.
		return pharmacy;
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_mypharmacy:
			MyPharmacy.this.finish();
			break;
		case R.id.iv_pharmacy_details_back:
			MyPharmacy.this.finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacydetails);
		backButton	 =	(ImageView) findViewById(R.id.iv_pharmacy_details_back);
		pharmacyList	=	(ListView)findViewById(R.id.lv_pharmacy_details);
		titleText		=	(TextView) findViewById(R.id.tv_mypharmacy);
		userCode=	PrefsUtil.getString(getApplicationContext(), "userCode", "");
		adapter	=	new PharmacyAdapter(MyPharmacy.this);
		pharmacyList.setAdapter(adapter);
		networkClient	=	TaskDispatcher.getInstance(MyPharmacy.this);
		requestPharmacies(callback);
		backButton.setOnClickListener(MyPharmacy.this);
		titleText.setOnClickListener(MyPharmacy.this);
		pharmacyList.setOnItemClickListener(MyPharmacy.this);

	}


	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The cast is needed because pharmacies is a raw List; a position at or beyond its size
		// throws IndexOutOfBoundsException.
		ProductInfo info	=	(ProductInfo) pharmacies.get(position);
		Intent	intent	=	new Intent(getApplicationContext(), PharmacyInfo.class);
		String pharmacyId	=	info.getPharmacyId();
		String pharmacyName	=	info.getPharmacyName();
		// These keys are the ones PharmacyInfo reads from its intent.
		intent.putExtra("pharmacyId", pharmacyId);
		intent.putExtra("pharmacyName", pharmacyName);
		startActivity(intent);
	}
	
	

}
