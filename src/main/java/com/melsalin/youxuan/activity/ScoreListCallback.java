/*
 * Loads the first page of credit records: the reply's list is stored on ScoreDetails as
 * creditsArray and parsed, and on state 0 a new ScoreAdapter is attached to the list view.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreListCallback implements ResultCallback {
	final ScoreDetails activity;
	ScoreListCallback(ScoreDetails details) {
		this.activity = details;
	}
	@Override
	public void onResult(String result) {
		if(result!=null) {
			try {
				JSONObject response = new JSONObject(result);
				int state = response.getInt("state");
				// A reply without "list" throws before parsing and is only logged, which leaves
				// the list view unchanged.
				activity.creditsArray = response.getJSONArray("list");
				activity.parseCredits(activity.creditsArray);
				if (state == 0) {
					activity.adapter = new ScoreAdapter(activity);
					activity.listView.setAdapter(activity.adapter);
				} 				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}
}
