/*
 * Handles both pull directions. Pulling down empties the list and reloads page one, and pulling up
 * requests the next page and appends it.
 */
package com.melsalin.youxuan.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PharmacyPullListener implements PullToRefreshBase.OnRefreshListener2 {
	final PharmacyMessageFragment fragment;

	PharmacyPullListener(PharmacyMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		fragment.messages.clear();
		if (fragment.adapter != null) {
			// The adapter can still be null before the first page reply arrives.
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.loadFirstPage(fragment.loadCallback);
		// The indicator ends when the task's empty background step completes, not when the server
		// replies.
		new PharmacyLoadTask(fragment).execute();
		fragment.page = 1;
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Raised before the request, so the first pull-up asks for page 2.
		fragment.page++;
		System.out.println("page"+ fragment.page);
		fragment.loadPage(fragment.page, fragment.pageCallback);
		new PharmacyLoadTask(fragment).execute();
		
	}
}
