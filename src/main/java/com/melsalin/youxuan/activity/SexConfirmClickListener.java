/*
 * Confirm button of the sex picker. It always closes the dialog, and it posts an update of the sex
 * property to the server only when the wheel has reported a choice.
 */
package com.melsalin.youxuan.activity;

import android.app.AlertDialog;
import android.view.View;

import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

//确定性别：选过才提交修改
class SexConfirmClickListener implements View.OnClickListener {
	final MyAccount activity;
	private AlertDialog dialog;

	SexConfirmClickListener(MyAccount account, AlertDialog dialog) {
		this.activity = account;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// sexPicked and pendingValue are set by SexWheelListener, so if the wheel never moved,
		// nothing is sent.
		if (activity.sexPicked) {
			List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
			// The info parameter is JSON built by concatenation, with userCode from preferences
			// ("" when absent) and pendingValue as newValue. The reply goes to the activity's
			// sexCallback.
			paramList.add(new BasicNameValuePair("info",
					"{\"userCode\":\""
							+ PrefsUtil.getString(activity.getApplicationContext(), "userCode", "")
							+ "\",\"property\":\"sex\",\"newValue\":\""
							+ activity.pendingValue + "\"}"));
			activity.netManager.post("http://cloud.shop.example/weixinManager/users/updateUserByCondition",
					paramList, null, activity.sexCallback, true, activity);
		}
	}
}
