/*
 * Carries out a confirmed delete. It reads the entry's id, removes the entry from the fragment's
 * message list, sends the id and the user code to the server through the fragment's requester, and
 * then refreshes the list view.
 */
package com.melsalin.youxuan.fragment;

import android.app.Activity;
import android.content.DialogInterface;

import com.melsalin.youxuan.entity.AlarmSettings;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 确定是否删除的监听
 *
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ConfirmDeleteCallback owner;
	private final int position;

	DeleteConfirmListener(ConfirmDeleteCallback confirmDeleteCallback, int position) {
		this.owner = confirmDeleteCallback;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The id must be read before the remove below, because after the removal this position
		// points at the next entry or past the end.
		int  notifyId = ((AlarmSettings) owner.owner.adapter.fragment.messages.get(position)).getId();//消息的id
		//删除list数据，刷新listview
		owner.owner.adapter.fragment.messages.remove(position);
		System.out.println("notifyId:::"+notifyId);
		//执行删除远程数据
		List<NameValuePair> paras = new ArrayList<NameValuePair>();
		// The info value is a hand-built object literal. For example, id 12 and user code abc give
		// {notifyId:12,userCode:'abc'}.
		paras.add(new BasicNameValuePair("info", "{notifyId:"+notifyId+",userCode:'"+owner.owner.adapter.fragment.userCode+"'}"));
		owner.owner.adapter.fragment.requester.get("http://service.example/weixinManager/notify/deleteNotification",
				paras, owner.owner.adapter.fragment.deleteCallback,false, (Activity) owner.owner.adapter.fragment.context);
		// The refresh runs as soon as the request is handed over, so the view shows the local
		// removal without waiting for deleteCallback.
		owner.owner.adapter.fragment.refreshAdapter();
	}
}
