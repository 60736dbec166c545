/*
 * Drives the score list's pull gestures: pulling down clears the records and requests page 1
 * again, and pulling up requests the next page; both then collapse the header through
 * ScoreLoadTask.
 */
package com.melsalin.youxuan.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//设置组件的下拉刷新和上拉加载
class ScoreRefreshListener implements PullToRefreshBase.OnRefreshListener2{
	final ScoreDetails activity;
	ScoreRefreshListener(ScoreDetails details) {
		this.activity = details;
	}
	
	//下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.records.clear();
		if (activity.adapter != null) {
			activity.adapter.notifyDataSetChanged();
		}
		activity.requestFirstPage(activity.firstPageCallback);
		// pageIndex is reset to 1, so the next pull-up asks for page 2.
		activity.pageIndex = 1;
		new ScoreLoadTask(activity).execute();
	}

	//上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.pageIndex++;
		System.out.println("page" + activity.pageIndex);
		//加载数据
		activity.requestPage(activity.pageIndex, activity.refreshCallback);
		new ScoreLoadTask(activity).execute();
	}
}
