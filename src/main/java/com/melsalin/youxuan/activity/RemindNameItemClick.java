/*
 * Makes the remind-name list single-choice: a tap clears selectedPositions, marks only the tapped
 * position, records it as selectedIndex, and redraws so the adapter repaints every check icon.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.widget.AdapterView;

class RemindNameItemClick implements AdapterView.OnItemClickListener {
	final SelectRemindName activity;
	RemindNameItemClick(SelectRemindName selectRemindName) {
		this.activity = selectRemindName;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		RemindNameViewHolder holder = new RemindNameViewHolder(activity, parent);
		holder.checkIcon.setClickable(false);

		activity.selectedPositions.clear();
		activity.selectedPositions.put(position, true);
		activity.selectedIndex = position;
		//单选
		activity.adapter.notifyDataSetChanged();
	}
}
