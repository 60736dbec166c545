/*
 * Opens the detail screen for the tapped message, passing its content as an extra and using
 * request code 1, which the fragment's onActivityResult checks. If the message is unread, the
 * listener also sends a mark-read request with the message id and user code, then redraws the
 * list.
 */
package com.melsalin.youxuan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melsalin.youxuan.activity.MessageDetails;
import com.melsalin.youxuan.entity.AlarmSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class MelsalinItemClickListener implements View.OnClickListener {
	final MelsalinAdapter adapter;
	private final int position;
	
	MelsalinItemClickListener(MelsalinAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
			AlarmSettings message = (AlarmSettings) adapter.fragment.messages.get(position);
			Intent intent = new Intent(adapter.fragment.context, MessageDetails.class);
			String content = message.getContent();
			int messageId = message.getId();
			intent.putExtra("content", content);
			adapter.fragment.startActivityForResult(intent, 1);
			if(message.read == false){
				List params = new ArrayList();
				// Example: id 7 and user code u1 give {notifyId:7,userCode:'u1'}.
				BasicNameValuePair parameterMsg = new BasicNameValuePair(
						"info", "{notifyId:"
								+ messageId
								+ ",userCode:'" + adapter.fragment.userCode + "'}");
				params.add(parameterMsg);
				adapter.fragment.requester.get("http://api.example/weixinManager/notify/updateNotificationRead", params, adapter.fragment.readCallback, false,
						(Activity) adapter.fragment.context);
				// This redraw happens right after the request is sent. readCallback redraws a
				// second time when the reply has state 0.
				adapter.fragment.refreshAdapter();
			}
	}

}
