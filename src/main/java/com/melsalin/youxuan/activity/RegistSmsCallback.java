package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

class RegistSmsCallback implements ResultCallback {
	final RegistAndBindAccount activity;
	RegistSmsCallback(RegistAndBindAccount account) {
		this.activity = account;
	}
	@Override
	public void onResult(String result) {
		if(result!=null) {
			if(result.contains("Success")) {
			}
			// Shown for every non-null reply; only a null result reaches the failure toast.
			Toast.makeText(activity, "获取短信验证码成功，请稍后！", Toast.LENGTH_LONG).show();
	    }else {
	    	Toast.makeText(activity, "获取短信验证码失败请重试", Toast.LENGTH_LONG).show();
	    }
	}
}
