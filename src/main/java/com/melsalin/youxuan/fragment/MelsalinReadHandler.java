/*
 * Handles the reply to a mark-read request and redraws the list when state is 0. A null reply,
 * another state or malformed JSON leaves the list unchanged, and a missing msg key also skips the
 * redraw.
 */
package com.melsalin.youxuan.fragment;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MelsalinReadHandler implements ResultCallback {
	final MelsalinMessageFragment fragment;
	
	MelsalinReadHandler(MelsalinMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		try {
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				int state = jsonObject.getInt("state");
				String msg = jsonObject.getString("msg");
				if(state == 0){
					fragment.refreshAdapter();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
