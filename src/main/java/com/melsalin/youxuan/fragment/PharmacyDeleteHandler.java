/*
 * Receives the server's reply to a delete request, logs the raw text and the state, and shows the
 * reply's msg as a short toast. Both the state 0 branch and the other branch show the same toast.
 * A null reply shows nothing, and malformed JSON or a missing key is only printed.
 */
package com.melsalin.youxuan.fragment;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PharmacyDeleteHandler implements ResultCallback {
	final PharmacyMessageFragment fragment;

	PharmacyDeleteHandler(PharmacyMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(String result) {
		System.out.println("MessageResult ........" + result);
		try {
			if (result != null) {
				JSONObject jsonObject = new JSONObject(result);
				int state = jsonObject.getInt("state");
				System.out.println("state:::::" + state);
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
