/*
 * Receives the server's reply to a delete request and shows the reply's msg as a short toast. The
 * state 0 branch and the other branch show the same toast. A null reply does nothing, and
 * malformed JSON or a missing state or msg key is only printed.
 */
package com.melsalin.youxuan.fragment;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class MelsalinDeleteHandler implements ResultCallback {
	final MelsalinMessageFragment fragment;

	MelsalinDeleteHandler(MelsalinMessageFragment fragment) {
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
					Toast.makeText(fragment.context, msg, Toast.LENGTH_SHORT)
							.show();
				}else{
					Toast.makeText(fragment.context, msg, Toast.LENGTH_SHORT)
					.show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
