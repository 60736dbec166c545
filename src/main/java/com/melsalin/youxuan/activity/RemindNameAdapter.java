/*
 * Single-choice list adapter for SelectRemindName: each row shows an item's key and value plus a
 * check icon whose image follows the activity's selectedPositions map. The constructor seeds that
 * map with the starting position, and RemindNameItemClick rewrites it.
 */
package com.melsalin.youxuan.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.model.KeyValuePair;

class RemindNameAdapter extends BaseAdapter {

	final SelectRemindName activity;
	public RemindNameAdapter(SelectRemindName selectRemindName, Context context, int position) {
		this.activity = selectRemindName;
		this.context = context;
		startPosition = position;
		// firstTime is an instance field that starts true, so this branch runs once for each new
		// adapter.
		if (firstTime) {
			firstTime = false;
			//设置初始选中项
			activity.selectedPositions.put(position, true);
		}
	}

	private Context context;
	private int startPosition;
	public boolean firstTime = true;


	@Override
	public int getCount() {
		return activity.items.size();

	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewToReturn = convertView;
		if (viewToReturn == null) {
			viewToReturn = View.inflate(activity.getApplicationContext(), R.layout.select_remind_name_item, null);
			//设置复用
			holder = new RemindNameViewHolder(activity, viewToReturn);
			viewToReturn.setTag(holder);
		} else {
			holder = (RemindNameViewHolder) viewToReturn.getTag();
		}

		// Set background; if this one is selected, make it the appropriate color
		holder.checkIcon.setBackgroundResource(
				activity.selectedPositions.get(position)==null?
						R.drawable.single_normal:R.drawable.single_checked);

		// Items must be KeyValuePair; the key fills the name text and the value fills the date
		// text.
		holder.nameText.setText(((KeyValuePair) activity.items.get(position)).getKey());
		holder.dateText.setText(((KeyValuePair) activity.items.get(position)).getValue());
		return viewToReturn;
	}


	private RemindNameViewHolder holder;

}
