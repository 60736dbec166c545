/*
 * Binds PharmacyMessageFragment's messages list to list rows. It uses the same row layout and
 * SlideView wrapper as the other message list, and each row's child views are cached in a
 * PharmacyViewHolder kept as the view's tag. Every bind creates new tap and long-press listeners
 * that capture the row position and later index the fragment's list with it.
 */
package com.melsalin.youxuan.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.entity.AlarmSettings;
import com.melsalin.youxuan.view.SlideView;

class PharmacyAdapter extends BaseAdapter {

	final PharmacyMessageFragment fragment;
	PharmacyAdapter(PharmacyMessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Rewritten on each getCount call, so count tracks the list size as last queried.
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
		System.out.println("position = " +position);
		SlideView slideView = (SlideView) view;
		PharmacyViewHolder holder;
		if (slideView == null) {
			View itemView = View.inflate(fragment.context,
					R.layout.messagelist_item, null);
			
			slideView = new SlideView(fragment.context);
			slideView.setContentView(itemView);
			holder = new PharmacyViewHolder(slideView);
			slideView.setTag(holder);
		} else {
			// A recycled view may carry another message's data, so the icon, texts and listeners
			// are all set again below.
			holder = (PharmacyViewHolder) slideView.getTag();
		}
		AlarmSettings message = (AlarmSettings) fragment.messages.get(position);
		// scrollBack runs on every bind, so a reused SlideView is also handled before showing the
		// new message.
		message.slideView = slideView;
		message.slideView.scrollBack();
		// The icon depends only on the message's read flag: hasread when read, messagecenter
		// otherwise.
		if (message.isRead()) {
			holder.icon.setBackgroundResource(R.drawable.hasread);
		}else{
			holder.icon.setBackgroundResource(R.drawable.messagecenter);
		}
		// 设置资源
		holder.title.setText(message.getTitle());
		holder.time.setText(message.getCreateDate());
		// A tap goes to PharmacyItemClickListener and a long press to ItemLongClickListener. Each
		// gets this adapter and the position bound now.
		holder.item.setOnClickListener(new PharmacyItemClickListener(this,position));
		
		holder.item.setOnLongClickListener(new ItemLongClickListener(this,position));
		
		return slideView;
	}

}
