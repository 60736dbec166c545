/*
 * Lists the user's credit records in a pull-to-refresh list. It pages the getCredits endpoint ten
 * records at a time for the user code read from preferences. onCreate sets the list to refresh
 * from both ends, attaches a refresh listener and at once asks for page one through
 * firstPageCallback; later pages go through requestPage with a callback such as refreshCallback.
 * parseCredits appends parsed records to the shared records list. Item clicks read from that list
 * to open the sales details of the chosen record.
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
import com.melsalin.youxuan.model.RecordInfo;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class ScoreDetails extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private ImageView backImage;
	private TextView titleView;
	ScoreAdapter adapter;
	PullToRefreshListView listView;
	private TaskDispatcher apiClient;
	/**
	 * Page counter starts at 1, the page onCreate requests first.
	 */
	int pageIndex = 1;
	List<RecordInfo> records = new ArrayList<RecordInfo>();
	ResultCallback firstPageCallback = new ScoreListCallback(this);
	private RecordInfo currentRecord;
	JSONArray extraArray;
	JSONArray creditsArray;
	private String userCode;
	String result;
	int totalCount;
	int lastPosition;
	String ioFlag;
	
	/**
	 * Builds the same info JSON as requestFirstPage with pageSize 10, but takes the page number
	 * from the caller and passes false as the fourth dispatcher argument.
	 */
	final void requestPage(int page, ResultCallback callback) {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("info", "{userCode:'" + userCode
				+ "',page:" + page + ",pageSize:10}"));
		apiClient.get("http://api.example/weixinManager/credit/getCredits", params, callback, false, this);

	}

	void requestFirstPage(ResultCallback callback) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("info", "{userCode:'" + userCode
				+ "',page:1,pageSize:10}"));
		System.out.println("params.........."+params);
		apiClient.get("http://api.example/weixinManager/credit/getCredits", params, callback, true, this);
	}
	/**
	 * Builds one RecordInfo per array element and appends it to records, so repeated calls add to
	 * the list rather than replace it. A missing or mistyped key throws JSONException, which stops
	 * the loop but keeps the records already added; the exception is only printed. Returns the
	 * last record built. For an empty array it returns whatever currentRecord held before, which
	 * is null on the first call.
	 */
	protected RecordInfo parseCredits(JSONArray creditsArray) {
		try {
			for (int i = 0; i < creditsArray.length(); i++) {
				currentRecord = new RecordInfo();
				currentRecord.setCreateDate(creditsArray.getJSONObject(i)
						.getString("createDate"));
				currentRecord.setCredit(creditsArray.getJSONObject(i).getInt(
						"credit"));
				currentRecord.setIoFlag(creditsArray.getJSONObject(i).getString(
						"ioFlag"));
				currentRecord.setPharmacy(creditsArray.getJSONObject(i).getString(
						"pharmacy"));
				currentRecord.setPharmacyId(creditsArray.getJSONObject(i).getInt(
						"pharmacyId"));
				currentRecord.setSalesId(creditsArray.getJSONObject(i).getInt(
						"salesId"));
				currentRecord.setRemark(creditsArray.getJSONObject(i)
						.getString("remark"));
				records.add(currentRecord);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return currentRecord;
	}
	ResultCallback refreshCallback = new ScoreMoreCallback(this);
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_score_details_title:
			finish();
			break;
		case R.id.iv_score_details_back:
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scoredetails);
		backImage = (ImageView) this.findViewById(R.id.iv_score_details_back);
		titleView = (TextView) this.findViewById(R.id.tv_score_details_title);
		listView=(PullToRefreshListView) findViewById(R.id.lv_score_details);
		// userCode falls back to an empty string when nothing is stored, and it must be read
		// before requestFirstPage below, since that request embeds it.
		userCode = PrefsUtil.getString(
				this.getApplicationContext(), "userCode", "");
		listView.setMode(Mode.BOTH);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new ScoreRefreshListener(this));
		apiClient = TaskDispatcher.getInstance(this);

		requestFirstPage(firstPageCallback);
		backImage.setOnClickListener(this);
		titleView.setOnClickListener(this);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent=new Intent(this.getApplicationContext(),ConsumeDetails.class);
		// Position 0 is not treated as a record; other positions are shifted down by one to index
		// records, so row 1 opens records[0].
		if (position!=0) {
			
		
		RecordInfo record=records.get(position-1);
		intent.putExtra("storeName", record.getPharmacy());
		intent.putExtra("pharmacyId", record.getPharmacyId());
		intent.putExtra("salesId", record.getSalesId());
		// This screen always sends salesState as true.
		intent.putExtra("salesState", true);
		startActivity(intent);
		}
	}
	

	
}
