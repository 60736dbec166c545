/*
 * Looks up the four child views of a message row once. The adapter can then reuse them on recycled
 * rows instead of searching on every bind.
 */
package com.melsalin.youxuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsalin.youxuan.R;

class MessageViewHolder {
	public ImageView icon;
	public TextView titleView;
	public TextView timeView;
	RelativeLayout itemLayout;
	MessageViewHolder(View view) {
		icon = (ImageView) view.findViewById(R.id.iv_message);
		titleView = (TextView) view.findViewById(R.id.tv_message_title);
		timeView = (TextView) view.findViewById(R.id.tv_time);
		itemLayout = (RelativeLayout) view.findViewById(R.id.rl_message_item);
	}
}
