/*
 * Long-pressing a reminder time removes it from the activity's list, shows the add-time view again
 * and refreshes the adapter. Returning true consumes the press, so the click handler does not also
 * fire.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.widget.AdapterView;

//长按删除时间
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SetRemindInfo activity;

	ItemLongClickListener(SetRemindInfo setRemindInfo) {
		this.activity = setRemindInfo;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.times.remove(position);
		activity.addTimeView.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
		return true;
	}
}
