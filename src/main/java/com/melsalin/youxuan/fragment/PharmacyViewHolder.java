/*
 * Holds the icon, title, time and container views of one list row. They are looked up once from
 * the inflated row, so an adapter can reuse them when it recycles the row view.
 */
package com.melsalin.youxuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalin.youxuan.R;

/**
 * 消息列表item
 *
 */
class PharmacyViewHolder {
	public ImageView icon;

	public TextView title;

	public TextView time;
	
	RelativeLayout item;
	
	PharmacyViewHolder(View view) {
		icon = (ImageView) view.findViewById(R.id.iv_message);
		title = (TextView) view.findViewById(R.id.tv_message_title);
		time = (TextView) view.findViewById(R.id.tv_time);
		item = (RelativeLayout) view.findViewById(R.id.rl_message_item);

	}
}
