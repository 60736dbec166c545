/*
 * Runs when the delete button of the confirmation dialog is pressed. It removes the message at the
 * stored position from the fragment's list, asks the server to delete that message by id with the
 * user code, and redraws the list. It reaches the fragment through the chain menu listener,
 * long-click listener, adapter, fragment.
 */
package com.melsalin.youxuan.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import com.melsalin.youxuan.entity.AlarmSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class DeleteDialogListener implements DialogInterface.OnClickListener {
	final DeleteMenuListener menuListener;
	private final int position;
	DeleteDialogListener(DeleteMenuListener menuListener,int position) {
		this.menuListener = menuListener;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 删除自己
		System.out.println("position"+ position);
		// The id has to be read before the remove on the next line, because after removal the same
		// position holds the following message or is past the end.
		int notifyId=((AlarmSettings) menuListener.longClickListener.adapter.fragment.messages.get(position)).getId();
		menuListener.longClickListener.adapter.fragment.messages.remove(position);
		System.out.println("notifyId:::"+notifyId);
		List params = new ArrayList();
		BasicNameValuePair parameterMsg = new BasicNameValuePair(
				"info", "{notifyId:"
				+ notifyId
				+ ",userCode:'" +menuListener.longClickListener.adapter.fragment.userCode + "'}");
		params.add(parameterMsg);
		menuListener.longClickListener.adapter.fragment.requester.get("http://api.example/weixinManager/notify/deleteNotification", params, menuListener.longClickListener.adapter.fragment.deleteCallback, false,
				(Activity) menuListener.longClickListener.adapter.fragment.context);
		// The redraw runs as soon as the request is handed off, so the row leaves the list before
		// deleteCallback sees the server's reply.
		menuListener.longClickListener.adapter.fragment.refreshAdapter();
	}
}
