/*
 * Lets the user pick one recently ordered item as a reminder name, fetching the items of the last
 * three or seven days from getLatestItems. The day choice and the picked index persist in a
 * private preferences file named select, under the keys isThree and select, and are restored in
 * onCreate. Each switch of range clears items and the selection map and fetches again;
 * RemindNameCallback fills items through parseItems. Every exit sets result code 200 with a name
 * extra: the chosen item's key on next, and an empty string otherwise.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.model.KeyValuePair;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class SelectRemindName extends Activity implements View.OnClickListener {

	private ListView listView;

	private TextView nextView;

	public List items;

	private ImageView backImage;

	private ImageView threeDayImage;

	private ImageView fiveDayImage;

	private TaskDispatcher apiClient;

	RemindNameAdapter adapter;

	private AdapterView.OnItemClickListener itemClickListener = new RemindNameItemClick(
			this);

	private ResultCallback requestCallback = new RemindNameCallback(this);

	private String userCode;

	private KeyValuePair currentItem;

	private TextView remindView;

	private boolean threeDaySelected = false;
	/**
	 * Raw map from row position to a flag; a range switch clears it and leaves only position 0
	 * marked true.
	 */
	public Map selectedPositions = new HashMap();

	private int mode = 1;
	/**
	 * Day count sent in the request: 3 when the three-day option is chosen, 7 otherwise.
	 */
	private int dayRange = 3;
	int selectedIndex = 0;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("select", MODE_PRIVATE);
		prefsEditor = prefs.edit();
		setContentView(R.layout.activity_select_remind_name);
		nextView = (TextView) this.findViewById(R.id.tv_next);
		remindView = (TextView) this.findViewById(R.id.tv_remind);
		listView = (ListView) findViewById(R.id.lv_select_remind_name);
		backImage = (ImageView) this.findViewById(R.id.iv_back_remind);
		threeDayImage = (ImageView) this.findViewById(R.id.iv_three_day);
		fiveDayImage = (ImageView) this.findViewById(R.id.iv_five_day);
		// Must run after the day images are found, because it sets their backgrounds, and after
		// prefs is opened, because it reads isThree; it also sends the first request.
		loadPreferences();

		// The adapter starts from the saved index, or 0 if none was stored.
		adapter = new RemindNameAdapter(this, this, prefs.getInt("select", 0));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		nextView.setOnClickListener(this);
		backImage.setOnClickListener(this);
		threeDayImage.setOnClickListener(this);
		fiveDayImage.setOnClickListener(this);
		remindView.setOnClickListener(this);
	}

	private void loadPreferences() {
		userCode = PrefsUtil.getString(this, "userCode", "");
		// With no stored value, the seven-day option is chosen.
		threeDaySelected = prefs.getBoolean("isThree", false);

		if (threeDaySelected) {
			dayRange = 3;
			threeDayImage.setBackgroundResource(R.drawable.single_checked);
			fiveDayImage.setBackgroundResource(R.drawable.single_normal);
		} else {
			dayRange = 7;
			fiveDayImage.setBackgroundResource(R.drawable.single_checked);
			threeDayImage.setBackgroundResource(R.drawable.single_normal);
		}
		items = new ArrayList();
		apiClient = TaskDispatcher.getInstance(this);
		requestItems(requestCallback);
	}

	protected void requestItems(ResultCallback callback) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("info",
				"{notifyType:1,userCode:'" + userCode + "',day:" + dayRange
						+ "}"));
		apiClient.get("http://api.example/weixinManager/sale/getLatestItems", params, callback, true, this);

	}

	/**
	 * Appends one pair per element. The key is matName and the value is the date part of orderDate
	 * with dashes turned into slashes, so a value shaped like aa-bb-cc dd becomes aa/bb/cc. A
	 * JSONException stops the loop at that element but keeps the pairs already added, and is only
	 * printed.
	 */
	protected void parseItems(JSONArray itemsArray) {
		try {
			for (int i = 0; i < itemsArray.length(); i++) {
				currentItem = new KeyValuePair();
				currentItem.setKey(itemsArray.getJSONObject(i).getString(
						"matName"));

				String time = itemsArray.getJSONObject(i).getString("orderDate")
						.split(" ")[0].replace("-", "/");

				currentItem.setValue(time);
				items.add(currentItem);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_next:

			// Both choices are saved before the result is set, so the next opening of this screen
			// restores them.
			prefsEditor.putInt("select", selectedIndex).commit();
			prefsEditor.putBoolean("isThree", threeDaySelected).commit();
			Intent intent = new Intent();
			// With no items there is nothing to index, so an empty name is returned instead of
			// calling get.
			if (items.size() == 0) {
				intent.putExtra("name", "");
			} else {
				intent.putExtra("name", ((KeyValuePair) items
						.get(selectedIndex)).getKey());
			}
			setResult(200, intent);
			finish();
			break;
		case R.id.tv_remind:
			Intent remindIntent = new Intent();
			remindIntent.putExtra("name", "");
			setResult(200, remindIntent);
			finish();
			break;
		case R.id.iv_back_remind:
			Intent backIntent = new Intent();
			backIntent.putExtra("name", "");
			setResult(200, backIntent);
			finish();
			break;
		case R.id.iv_five_day:
			threeDayImage.setBackgroundResource(R.drawable.single_normal);
			fiveDayImage.setBackgroundResource(R.drawable.single_checked);
			threeDaySelected = false;
			// Clearing items before the new request keeps rows from the old range from mixing with
			// those of the new one.
			items.clear();
			dayRange = 7;
			selectedPositions.clear();
			selectedPositions.put(0, true);
			requestItems(requestCallback);
			break;
		case R.id.iv_three_day:
			threeDayImage.setBackgroundResource(R.drawable.single_checked);
			fiveDayImage.setBackgroundResource(R.drawable.single_normal);
			threeDaySelected = true;
			items.clear();
			dayRange = 3;
			selectedPositions.clear();
			selectedPositions.put(0, true);
			requestItems(requestCallback);
			break;
		default:
			break;
		}
	}

}
