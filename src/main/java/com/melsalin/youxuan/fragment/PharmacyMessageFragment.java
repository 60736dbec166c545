/*
 * Lists the notifications with notifyType 2 for the stored user code in a pull-to-refresh list,
 * ten per page. The fragment holds the shared messages list, the page counter and four reply
 * callbacks, and the adapter, pull listener and handlers use them through package-private fields.
 * onCreateView inflates the layout and empties the list. onActivityCreated then wires the list
 * view and requests page one, and the reply's handler installs the adapter. Pull-down restarts
 * from page one, and pull-up appends the next page.
 */
package com.melsalin.youxuan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.entity.AlarmSettings;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.network.TaskDispatcher;
import com.melsalin.youxuan.util.PrefsUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class PharmacyMessageFragment extends Fragment {
	private View rootView;
	Context context;
	PullToRefreshListView listView;
	private AlarmSettings currentMessage;
	public int count;
	PharmacyAdapter adapter;
	TaskDispatcher requester;
	String userCode;
	/**
	 * The shared list that the adapter displays and that handlers append to. Listener positions
	 * index into it.
	 */
	List messages = new ArrayList();
	/**
	 * The last page requested. It is set to 1 on view creation and on pull-down, and increased by
	 * one on each pull-up.
	 */
	int page = 1;
	ResultCallback loadCallback = new PharmacyLoadHandler(this);
	ResultCallback readCallback = new PharmacyReadHandler(this);
	ResultCallback deleteCallback = new PharmacyDeleteHandler(this);
	ResultCallback  pageCallback = new PharmacyPageHandler(this);

	/**
	 * rootView and context come from onCreateView, so this must run after it, from
	 * onActivityCreated.
	 */
	private void initView() {
		listView = (PullToRefreshListView) rootView
				.findViewById(R.id.lv_pharmacymessage_list);
		requester = TaskDispatcher.getInstance(context);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		userCode = PrefsUtil.getString(context, "userCode",
				"");
		listView.setOnRefreshListener(new PharmacyPullListener(this));
		loadFirstPage(loadCallback);
	}
	/**
	 * Example: page 2 with user code u1 sends {notifyType:2,userCode:'u1',page:2,pageSize:10}.
	 * Apart from the page, it differs from loadFirstPage only in passing false instead of true as
	 * the fourth argument.
	 */
	void loadPage(int page, ResultCallback cb) {
		List params = new ArrayList();
		BasicNameValuePair parameterMsg = new BasicNameValuePair("info",
				"{notifyType:2,userCode:'" + userCode + "',page:"+page+",pageSize:10}");
		params.add(parameterMsg);
		requester.get("http://api.example/weixinManager/notify/getNotifications", params, cb, false, (Activity) context);
	}
	void loadFirstPage(ResultCallback cb) {
		List params = new ArrayList();
		BasicNameValuePair parameterMsg = new BasicNameValuePair("info",
				"{notifyType:2,userCode:'" + userCode + "',page:1,pageSize:10}");
		params.add(parameterMsg);
		requester.get("http://api.example/weixinManager/notify/getNotifications", params, cb, true, (Activity) context);
	}
	public void clearMessages() {
		this.messages.clear();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		page = 1;
		rootView = inflater.inflate(R.layout.fragment_pharmacymessage, container, false);
		context = getActivity();
		// The list field survives view recreation, so rows from an earlier view are dropped here.
		messages.clear();
		
		return rootView;

	}
	/**
	 * Appends one AlarmSettings per array element, in order, and returns the last one built. An
	 * empty array returns currentMessage's earlier value, or null if none was parsed before.
	 */
	protected AlarmSettings parseMessages(JSONArray array) {

		try {
			for (int i = 0; i < array.length(); i++) {
				currentMessage = new AlarmSettings();
				currentMessage.setId(array.getJSONObject(i).getInt("id"));
				currentMessage.setNotifyType(array.getJSONObject(i).getInt(
						"notifyType"));
				currentMessage.setNotifyDate(array.getJSONObject(i).getString(
						"notifyDate"));
				currentMessage.setCreateDate(array.getJSONObject(i).getString(
						"createDate"));
				currentMessage.setCreateUser(array.getJSONObject(i).getString(
						"createUser"));
				currentMessage.setTitle(array.getJSONObject(i).getString(
						"title"));
				currentMessage.setContent(array.getJSONObject(i).getString(
						"content"));
				currentMessage.setRead(array.getJSONObject(i).getBoolean(
						"hasRead"));
				// A missing key throws and ends the loop. Elements already added stay, and the
				// partly filled message is returned but not added.
				messages.add(currentMessage);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return currentMessage;

		}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 1:
				// Only result code 2 from the detail screen started with request code 1 triggers a
				// clear and a page-one reload. page keeps its value.
				if (resultCode == 2)//有回结果的才刷新
				{
					clearMessages();
					loadFirstPage(loadCallback);
				}
				break;
			default:
				break;		
		}		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		initView();
		super.onActivityCreated(savedInstanceState);
	}
	public void refreshAdapter() {
		// adapter is set only after a first-page reply with state 0, so this needs that reply to
		// have arrived.
		adapter.notifyDataSetChanged();
		
	}
}
