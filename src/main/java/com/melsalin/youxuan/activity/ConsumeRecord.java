/*
 * Lists the user's sale records in a pull-to-refresh list, ten per page. initViews wires the
 * buttons and refresh listener, requests page 1 through firstPageCallback and attaches a
 * ConsumeRecordAdapter. loadPage fetches any page for the refresh callbacks. parseRecords appends
 * the parsed ReminderInfo entries to records, which the adapter and onItemClick share. Tapping a
 * record opens ConsumeDetails for a result; on any return, the list is cleared and page 1 is
 * reloaded.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.model.ReminderInfo;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class ConsumeRecord extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
	private ImageView backButton;
	private TextView renewButton;
	private ReminderInfo record;
	private TaskDispatcher requestHelper;
	private String userCode;
	private TextView resumeButton;

	PullToRefreshListView recordList;
	/**
	 * Shared by the adapter, the parse step and onItemClick; it only grows until onActivityResult
	 * clears it.
	 */
	List records = new ArrayList();
	ConsumeRecordAdapter adapter;
	/**
	 * Package-private page counter for the refresh helpers; it starts at 1 to match the first page
	 * request.
	 */
	int page = 1;
	
	ResultCallback firstPageCallback = new ConsumeRecordFirstLoadCallback(this);
	ResultCallback pageCallback = new ConsumeRecordRefreshCallback(this);

	private void initViews()
	{
		backButton = (ImageView) findViewById(R.id.iv_consume_resume_back);
		renewButton = (TextView) findViewById(R.id.tv_renew);
		resumeButton = (TextView) findViewById(R.id.tv_consume_resume);
		resumeButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		renewButton.setOnClickListener(this);
		userCode = PrefsUtil.getString(getApplicationContext(), "userCode", "");
		recordList = (PullToRefreshListView) findViewById(R.id.consume_pull_refresh_view);
		// BOTH allows pulling at the top and at the bottom, and each pull is reported to
		// ConsumeRecordRefreshListener.
		recordList.setMode(PullToRefreshBase.Mode.BOTH);
		recordList.setOnRefreshListener(new ConsumeRecordRefreshListener(this));
		requestHelper = TaskDispatcher.getInstance(this);
		loadFirstPage(firstPageCallback);
		adapter = new ConsumeRecordAdapter(this);
		recordList.setAdapter(adapter) ;
		recordList.setOnItemClickListener(this);
		
	}

	/**
	 * Same request as loadFirstPage but with the page number and callback chosen by the caller;
	 * keep pageSize at 10 in both so the pages line up.
	 */
	final void loadPage(int page,ResultCallback callback){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("info", "{userCode:'"+ userCode +"',page:"+page+",pageSize:10}"));
		requestHelper.get("http://api.example/weixinManager/sale/getSalesHeaders", params, callback, false, this);
	}
	
	private void loadFirstPage(ResultCallback callback)
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("info", "{userCode:'" + userCode + "',page:1,pageSize:10}"));
		requestHelper.get("http://api.example/weixinManager/sale/getSalesHeaders", params, callback, true, this);
	}

	/**
	 * Appends to records rather than replacing it, so paging accumulates rows. On a JSONException
	 * the loop stops and earlier rows are kept.
	 */
	protected List parseRecords(JSONArray array)
	{
		try
		{
			for (int i = 0; i < array.length(); i++)
			{
				record = new ReminderInfo();
				record.setOrderDate(array.getJSONObject(i).getString("orderDate"));
				record.setPharmacyId(array.getJSONObject(i).getInt("pharmacyId"));
				record.setPharmacyName(array.getJSONObject(i).getString("pharmacyName"));
				record.setPrice(array.getJSONObject(i).getString("price"));
				record.setSalesId(array.getJSONObject(i).getInt("salesId"));
				record.setSalesState(array.getJSONObject(i).getBoolean("salesState"));
				records.add(record);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return records;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cleared first because parseRecords only appends, and reloading without clearing would
		// duplicate page 1.
		records.clear() ;
		// Runs for every request and result code, so returning from any started activity refreshes
		// the list.
		loadFirstPage(firstPageCallback) ;
		adapter.notifyDataSetChanged() ;
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.tv_consume_resume:
			finish();
			break;
		case R.id.iv_consume_resume_back:
			finish();
			break;
		case R.id.tv_renew:
			startActivity(new Intent(getApplicationContext(), Renew.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consume_record);
		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// the pull-to-refresh header occupies position 0
		ReminderInfo sale = (ReminderInfo) records.get(position - 1);
		Intent intent = new Intent(getApplicationContext(), ConsumeDetails.class);
		intent.putExtra("storeName", sale.getPharmacyName());
		intent.putExtra("pharmacyId", sale.getPharmacyId());
		intent.putExtra("salesId", sale.getSalesId());
		intent.putExtra("salesState", sale.isSalesState());
		intent.putExtra("date", sale.getOrderDate());
		// Opened for a result so that the return triggers the reload in onActivityResult; e.g.
		// tapping position 1 passes records[0].
		startActivityForResult(intent, 3);

	}

}
