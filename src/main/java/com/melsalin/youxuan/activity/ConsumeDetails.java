/*
 * Shows the line items of one sale and lets the user confirm an unconfirmed sale. initViews reads
 * the store, pharmacy, sale id, confirmed state and date from the intent, adds a footer of total
 * and rebate fields, and requests the sale's items with SalesItemsLoadCallback. parseItems turns a
 * JSON array into DoseSchedule entries appended to salesItems. onItemClick maps a tapped row back
 * to that list to open DrugDetails. The confirm button is wired only when the sale is unconfirmed.
 * updateSalesState sends the confirmation with whatever callback it is given.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.model.DoseSchedule;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class ConsumeDetails extends Activity implements AdapterView.OnItemClickListener
{

	private ImageView backButton;
	private TextView dateView;
	private TextView storeNameView;
	/**
	 * These footer fields are package-private so the load callback in this package can fill them.
	 */
	TextView relPayView;
	TextView totalView;
	TextView rebateView;
	TextView melsalinRebateView;
	/**
	 * -1 when the intent carries no "salesId" extra.
	 */
	private int salesId;
	/**
	 * Defaults to true, so a missing extra leaves the confirm button disabled.
	 */
	private boolean salesState;
	private int pharmacyId;
	private String userCode;
	ListView listView;
	Button confirmButton;
	private TaskDispatcher requestHelper;
	/**
	 * Filled only by parseItems; row positions in the list match indexes here, with the footer one
	 * past the end.
	 */
	List<DoseSchedule> salesItems;
	/**
	 * Reused as a scratch slot and replaced on every loop pass of parseItems.
	 */
	private DoseSchedule currentItem;
	
	private View footerView;
	private TextView consumeDetailsView;
	
	private ResultCallback loadCallback = new SalesItemsLoadCallback(this);
	ResultCallback updateCallback = new UpdateSalesStateCallback(this);
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initViews();
		
	}

	private void initViews()
	{
		// The content view is set here rather than in onCreate, so it must come before every
		// findViewById below.
		setContentView(R.layout.activity_consume_details);
		backButton = (ImageView) findViewById(R.id.iv_back_consume);
		storeNameView = (TextView) findViewById(R.id.tv_store_name);
		dateView = (TextView) findViewById(R.id.tv_date);
		listView = (ListView) findViewById(R.id.lv_consume_details);
		confirmButton = (Button) findViewById(R.id.bt_consume);
		consumeDetailsView = (TextView) findViewById(R.id.tv_consumedetails);
		storeNameView.setText(getIntent().getStringExtra("storeName"));
		pharmacyId = getIntent().getIntExtra("pharmacyId", -1);
		salesId = getIntent().getIntExtra("salesId", -1);
		salesState = getIntent().getBooleanExtra("salesState", true);
		dateView.setText(getIntent().getStringExtra("date"));
		// Inflated with no parent and attached as a list footer, so its text views live outside
		// the activity's layout.
		footerView = View.inflate(getApplicationContext(), R.layout.listview_foot, null);
		
		totalView = (TextView) footerView.findViewById(R.id.tv_total);
		rebateView = (TextView) footerView.findViewById(R.id.tv_rebate);
		melsalinRebateView = (TextView) footerView.findViewById(R.id.tv_melsalin_rebate);
		consumeDetailsView = (TextView) findViewById(R.id.tv_consumedetails);
		relPayView = (TextView) footerView.findViewById(R.id.tv_relpay);
		// Older ListView versions (before API 19) require footers to be added before an adapter is
		// set.
		listView.addFooterView(footerView);
		listView.setOnItemClickListener(this);
		userCode = PrefsUtil.getString(getApplicationContext(), "userCode", "");
		salesItems = new ArrayList();
		requestHelper = TaskDispatcher.getInstance(getApplicationContext());
		
		loadSalesItems(loadCallback);
		
		backButton.setOnClickListener(new BackClickListener(this));
		consumeDetailsView.setOnClickListener(new ConsumeDetailsClickListener(this));
		// Runs after salesState has been read from the intent, because it decides whether the
		// button is enabled.
		setupConfirmButton();
		
	}

	private void setupConfirmButton()
	{
		// Example: salesState false (not yet confirmed) enables the button, shows a hint toast and
		// attaches the confirm listener.
		if (!salesState)
		{
			confirmButton.setEnabled(true);
			final YouXuanApplication application = (YouXuanApplication) getApplication();
			Toast.makeText(getApplicationContext(), "确认消费，增加积分！", Toast.LENGTH_SHORT).show();
			confirmButton.setOnClickListener(new ConfirmClickListener(this,application));
		}
		else
		{
			confirmButton.setEnabled(false);
		}
	}

	private void loadSalesItems(ResultCallback callback)
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		Log.e("-----------salesId---------",salesId+"");
		params.add(new BasicNameValuePair("info", "{salesId:+" + salesId + "}"));
		requestHelper.get("http://api.example/weixinManager/sale/getSalesItems", params, callback, true, this);

	}
	
	/**
	 * Appends to salesItems without clearing it, so a second call adds duplicates. On a
	 * JSONException the loop stops, the entries parsed so far are kept and the same list is
	 * returned.
	 */
	protected List parseItems(JSONArray array)
	{

		try
		{
			// Every listed field must be present in each element, or getString/getInt throws and
			// ends the loop.
			for (int i = 0; i < array.length(); i++)
			{
				currentItem = new DoseSchedule();
				currentItem.setAmount(array.getJSONObject(i).getString("amount"));
				currentItem.setMatId(array.getJSONObject(i).getInt("matId"));
				currentItem.setMatName(array.getJSONObject(i).getString("matName"));
				currentItem.setOrderDate(array.getJSONObject(i).getString("orderDate"));
				currentItem.setPharmacyId(array.getJSONObject(i).getInt("pharmacyId"));
				currentItem.setSpec(array.getJSONObject(i).getString("spec"));
				currentItem.setTotal(array.getJSONObject(i).getString("total"));
				currentItem.setUnitName(array.getJSONObject(i).getString("unitName"));
				salesItems.add(currentItem);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return salesItems;
	}
	
	/**
	 * Sends the user code, pharmacy id and sale id as one "info" string. The caller chooses the
	 * callback, e.g. updateCallback.
	 */
	protected void updateSalesState(ResultCallback callback)
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		String str = "{userCode:" + userCode + ",pharmacyId:" + pharmacyId + ",salesId:+" + salesId + "}";
		Log.e("-----------str---------",str);
		params.add(new BasicNameValuePair("info", str));
		requestHelper.get("http://api.example/weixinManager/sale/updateSalesState", params, callback, true, this);
		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Skips the footer row: with 3 items, positions 0 to 2 open drug details and position 3 is
		// the footer.
		if (position != salesItems.size())
		{
			Intent intent = new Intent(getApplicationContext(), DrugDetails.class);
			DoseSchedule item = (DoseSchedule) salesItems.get(position);
			intent.putExtra("pharmacyId", item.getPharmacyId());
			intent.putExtra("matId", item.getMatId());
			intent.putExtra("matName", item.getMatName());
			startActivity(intent);
		}
	}

}
