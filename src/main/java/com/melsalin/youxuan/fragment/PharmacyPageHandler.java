/*
 * Handles replies to later-page loads. When state is 0, it appends the parsed page to the
 * fragment's list and redraws through the existing adapter. Other states change nothing.
 */
package com.melsalin.youxuan.fragment;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PharmacyPageHandler implements ResultCallback {
	private JSONArray messageList;
	final PharmacyMessageFragment fragment;
	PharmacyPageHandler(PharmacyMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
			try {
				if (result != null) {
					JSONObject jsonObject = new JSONObject(result);
					int state = jsonObject.getInt("state");
					System.out.println("state: " + state);
					// msg is never read here, so a reply without msg is still processed.
					if(state == 0){
						messageList = jsonObject.getJSONArray("list");
						fragment.parseMessages(messageList);
						fragment.refreshAdapter();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
