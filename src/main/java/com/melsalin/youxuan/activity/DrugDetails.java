/*
 * Shows the details of one drug. onCreate takes the drug id, pharmacy id and name from the intent,
 * finds the detail text views and requests the drug data. The reply goes to a
 * DrugDetailsLoadCallback built with this activity. The back icon and the details label both close
 * the screen.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DrugDetails extends Activity implements View.OnClickListener
{

	private ImageView backButton;
	/**
	 * These text views are package-private so the load callback in this package can fill them.
	 */
	TextView drugNameView;
	private TextView detailsButton;
	TextView nameView;
	TextView commonNameView;
	TextView specView;
	TextView dosageView;
	TextView unitView;
	TextView licenseNumView;
	TextView manufNameView;
	private TaskDispatcher requestHelper;
	String matName;
	private int matId;
	private int pharmacyId;
	private ResultCallback loadCallback = new DrugDetailsLoadCallback(this);
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drugdetails);
		Intent intent = getIntent();
		// With no intent both ids keep the int default 0; with an intent, missing extras give -1.
		if (intent != null)
		{
			matId = intent.getIntExtra("matId", -1);
			pharmacyId = intent.getIntExtra("pharmacyId", -1);
			matName = intent.getStringExtra("matName");
		}
		backButton = (ImageView) findViewById(R.id.iv_drug_back);
		drugNameView = (TextView) findViewById(R.id.tv_drugsname);
		nameView = (TextView) findViewById(R.id.tv_drugs_name);
		commonNameView = (TextView) findViewById(R.id.tv_drugs_commonName);
		specView = (TextView) findViewById(R.id.tv_drug_spec);
		dosageView = (TextView) findViewById(R.id.tv_drug_dosage);
		unitView = (TextView) findViewById(R.id.tv_drug_unit);
		licenseNumView = (TextView) findViewById(R.id.tv_drug_licenseNum);
		manufNameView = (TextView) findViewById(R.id.tv_drug_manufName);
		detailsButton = (TextView) findViewById(R.id.tv_drug_details);
		backButton.setOnClickListener(this);
		detailsButton.setOnClickListener(this);
		requestHelper = TaskDispatcher.getInstance(getApplicationContext());
		// Called after every view is found, so the callback has its target views when the data
		// arrives.
		loadMaterial(loadCallback) ;
		
	}
	
	

	private void loadMaterial(ResultCallback callback)
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends both ids as unquoted numbers, e.g. {matId:-1,pharmacyId:-1} when the extras were
		// missing.
		params.add(new BasicNameValuePair("info", "{matId:"+matId+",pharmacyId:"+pharmacyId+"}"));
		requestHelper.get("http://api.example/weixinManager/sale/getMaterial", params, callback, true, this);
	}



	@Override
	public void onClick(View v)
	{
		// Both ids only close the screen.
		switch (v.getId())
		{
		case R.id.iv_drug_back:
			finish();
			break;
		case R.id.tv_drug_details:
			finish();
			break;
		}
	}
}
