/*
 * Parses the remind-name list reply into SelectRemindName's items through parseItems, and redraws
 * the list only when state is 0.
 */
package com.melsalin.youxuan.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.melsalin.youxuan.network.ResultCallback;

class RemindNameCallback implements ResultCallback {

	final SelectRemindName activity;
	private JSONArray list;

	RemindNameCallback(SelectRemindName selectRemindName) {
		this.activity = selectRemindName;
	}

	@Override
	public void onResult(String result) {
		if(result!=null) {
			try {
				JSONObject response = new JSONObject(result);
				int state = response.getInt("state");
				// A reply without a "list" array throws here and is only logged, so items stays
				// unchanged.
				list = response.getJSONArray("list");
				activity.parseItems(list);
				if (state == 0) {
					activity.adapter.notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
