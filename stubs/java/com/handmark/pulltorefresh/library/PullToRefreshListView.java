// Stand-in for the Android-PullToRefresh library's PullToRefreshListView: a small working
// replacement. It wraps a ListView that keeps one header row (as the library's list does), so the
// positions of the adapter's items start at 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		listView.addHeaderView(new FrameLayout(context), null, false);
		return listView;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		if (listView.getChildCount() == 0) {
			return true;
		}
		// the header row is empty: the first row of the adapter at the top is the top as well
		return listView.getFirstVisiblePosition() <= listView.getHeaderViewsCount()
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		int count = listView.getCount();
		if (listView.getChildCount() == 0) {
			return true;
		}
		if (listView.getLastVisiblePosition() < count - 1) {
			return false;
		}
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}
}
