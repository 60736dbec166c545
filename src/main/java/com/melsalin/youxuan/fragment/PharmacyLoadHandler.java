/*
 * Handles the reply to a first-page load. It appends the parsed messages to the fragment's list
 * and, when state is 0, creates a new adapter and sets it on the list view.
 */
package com.melsalin.youxuan.fragment;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PharmacyLoadHandler implements ResultCallback {
	private JSONArray messageList;
	final PharmacyMessageFragment fragment;
	PharmacyLoadHandler(PharmacyMessageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		try {
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				int state = jsonObject.getInt("state");
				messageList = jsonObject.getJSONArray("list");
				// The parse runs before the state check, so items are appended even when state is
				// not 0. A missing list key throws and skips both steps.
				fragment.parseMessages(messageList);
				
				if(state == 0){
					fragment.adapter = new PharmacyAdapter(fragment);
					fragment.listView.setAdapter(fragment.adapter);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
