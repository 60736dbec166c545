/*
 * Handles replies to later-page loads. When state is 0, it appends the parsed messages and redraws
 * the list through the existing adapter. Other states leave the list unchanged.
 */
package com.melsalin.youxuan.fragment;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MelsalinPageHandler implements ResultCallback {
	private JSONArray messageList;
	final MelsalinMessageFragment fragment;
	
	MelsalinPageHandler(MelsalinMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		try {
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				int state = jsonObject.getInt("state");
				System.out.println("state--------" + state);
				// msg is read before the state check and not shown. A reply without msg throws
				// here, so its list is not parsed.
				String msg = jsonObject.getString("msg");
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
