/*
 * Holds the check icon, name and date widgets looked up once in a select_remind_name_item row, so
 * RemindNameAdapter can reuse them through the row's tag instead of calling findViewById on every
 * bind.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;

//使用适配器
public class RemindNameViewHolder {
	final SelectRemindName activity;
	ImageView checkIcon;
	TextView nameText;
	TextView dateText;

	public RemindNameViewHolder(SelectRemindName selectRemindName, View view) {
		this.activity = selectRemindName;
		checkIcon = (ImageView) view.findViewById(R.id.iv_single_select);
		nameText = (TextView) view.findViewById(R.id.tv_drug_name_lv);
		dateText = (TextView) view.findViewById(R.id.tv_pay_date_lv);
	}
}
