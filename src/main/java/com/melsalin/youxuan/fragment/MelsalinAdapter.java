/*
 * Binds the fragment's shared messages list to list rows. Each inflated row layout is wrapped in a
 * SlideView, and its child views are cached in a MessageViewHolder stored as the view's tag. Every
 * bind attaches fresh click and long-click listeners that capture the row position, and these read
 * the list by that index when fired.
 */
package com.melsalin.youxuan.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.entity.AlarmSettings;
import com.melsalin.youxuan.view.SlideView;

class MelsalinAdapter extends BaseAdapter {
	final MelsalinMessageFragment fragment;
	MelsalinAdapter(MelsalinMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// count is rewritten on every getCount call, so it follows the list size as of the list
		// view's last query.
		fragment.count = fragment.messages.size();
		return fragment.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SlideView slideView = (SlideView) view;
		MessageViewHolder holder;
		if (slideView == null) {
			View itemView = View.inflate(fragment.context,
					R.layout.messagelist_item, null);
			slideView = new SlideView(fragment.context);
			slideView.setContentView(itemView);
			holder = new MessageViewHolder(slideView);
			slideView.setTag(holder);
		} else {
			// A recycled row may last have shown another message, so every field below is set
			// again.
			holder = (MessageViewHolder) slideView.getTag();
		}
		AlarmSettings message = (AlarmSettings) fragment.messages.get(position);
		// The message keeps a link to the view it was last bound to, and scrollBack runs on every
		// bind, including recycled rows.
		message.slideView = slideView;
		message.slideView.scrollBack();
		if (message.isRead()) {
			holder.icon.setBackgroundResource(R.drawable.hasread);
		}else{
			holder.icon.setBackgroundResource(R.drawable.messagecenter);
		}
		// 设置资源
		holder.titleView.setText(message.getTitle());
		holder.timeView.setText(message.getCreateDate());
		// New listeners replace the ones left from the row's previous position.
		holder.itemLayout.setOnClickListener(new MelsalinItemClickListener(this,position));
		holder.itemLayout.setOnLongClickListener(new MelsalinItemLongClickListener(this,position));
		return slideView;
	}
}
