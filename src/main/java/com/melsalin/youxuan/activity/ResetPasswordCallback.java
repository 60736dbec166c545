/*
 * Shows the server's "msg" text as a short toast after a password reset request, whatever state
 * the reply carries.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

//重置密码结果
class ResetPasswordCallback implements ResultCallback {
	final ReSetPassword activity;
	ResetPasswordCallback(ReSetPassword password) {
		this.activity = password;
	}
	@Override
	public void onResult(String result) {
		// A null result, or a reply that is not JSON or lacks "msg", ends with no toast.
		if (result != null) {
			try {
				Toast.makeText(activity, new JSONObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
