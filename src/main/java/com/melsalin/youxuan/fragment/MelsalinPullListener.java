/*
 * Handles both pull directions of the list. Pulling down starts again from page one, and pulling
 * up fetches the next page and appends it.
 */
package com.melsalin.youxuan.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MelsalinPullListener implements PullToRefreshBase.OnRefreshListener2 {
	final MelsalinMessageFragment fragment;
	MelsalinPullListener(MelsalinMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.messages.clear();
		if (fragment.adapter != null) {
			// Notifying after the clear stops the adapter from offering rows that are gone while
			// page one loads. On the first pull, adapter can still be null.
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.loadFirstPage(fragment.loadCallback);
		// The refresh indicator ends once the empty background step is done, not when the reply
		// arrives.
		new MelsalinLoadTask(fragment).execute();
		fragment.page = 1;
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page is raised before the request, so the first pull-up asks for page 2.
		fragment.page++;
		System.out.println("page"+ fragment.page);
		fragment.loadPage(fragment.page,fragment.pageCallback);
		new MelsalinLoadTask(fragment).execute();
				
	}
}
