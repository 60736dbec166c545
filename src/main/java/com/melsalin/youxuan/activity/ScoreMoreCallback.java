/*
 * Appends a further page of credit records: on state 0 the list is parsed into ScoreDetails and
 * the adapter redrawn, and then, unless the result was null or the JSON failed, the refresh header
 * is collapsed.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreMoreCallback implements ResultCallback {
	final ScoreDetails activity;
	
	ScoreMoreCallback(ScoreDetails details) {
		this.activity = details;
	}
	@Override
	public void onResult(String result) {
		if(result!=null) {
			try {
				JSONObject response = new JSONObject(result);
				int state = response.getInt("state");
				response.getString("msg");
				if (state == 0) {
					activity.extraArray = response.getJSONArray("list");
					// lastPosition holds the record count of this page only, e.g. 10 for a
					// ten-item page.
					activity.lastPosition = activity.extraArray.length();
					activity.parseCredits(activity.extraArray);
					activity.adapter.notifyDataSetChanged();
				} 
				new ScoreLoadTask(activity).execute();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
