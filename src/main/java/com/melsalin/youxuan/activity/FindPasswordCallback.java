/*
 * Handles the reply to RetrievePassword's recovery request: on state 0 it shows the server message
 * and moves to ReSetPassword with the phone number; on any other state it only shows the message.
 */
package com.melsalin.youxuan.activity;

import android.content.Intent;
import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

 class  FindPasswordCallback implements ResultCallback {
	 
	final RetrievePassword activity;
	
	FindPasswordCallback(RetrievePassword password) {
		this.activity = password;
	}
		
	@Override
	public void onResult(String result) {
		// A null result is ignored; malformed JSON or a missing state or msg key is only logged.
		if (result != null) {
			try {
				JSONObject response = new JSONObject(result);
				int state = response.getInt("state");
				String msg = response.getString("msg");
				if (state == 0) {
					
					Toast.makeText( activity,msg, Toast.LENGTH_SHORT).show();
					Intent  intent = new Intent(activity,ReSetPassword.class);
					intent.putExtra("phone_number_key",  activity.phone); //传递手机号码,通过extra
					activity.startActivity(intent);
					// Finishing removes RetrievePassword from the back stack, so Back from the
					// reset screen does not return to it.
					activity.finish();
				} else {
					Toast.makeText( activity,msg, Toast.LENGTH_SHORT).show();
			    	 
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
