/*
 * Lists ScoreDetails' credit records, one row per record showing the date, the pharmacy name and a
 * signed credit amount, with rows recycled through ScoreViewHolder tags.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.model.RecordInfo;

class ScoreAdapter extends BaseAdapter {
	final ScoreDetails activity;
	ScoreAdapter(ScoreDetails details) {
		this.activity = details;
	}
	@Override
	public int getCount() {
		return activity.records.size();
	}

	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent)  {
		final ScoreViewHolder holder;
		if (convertView == null) {
			// The holder and its widget lookups are created only for a freshly inflated row;
			// recycled rows take them from the tag.
			holder = new ScoreViewHolder(activity);
			convertView = View.inflate(activity.getApplicationContext(),
					R.layout.scoredetails_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_score_image);
			holder.pharmacyName =(TextView) convertView
					.findViewById(R.id.tv_pharmacy);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.tv_date);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.tv_score);
			convertView.setTag(holder);
		} else {
			holder = (ScoreViewHolder) convertView.getTag();
		}
		// Every element of records must be a RecordInfo, or this cast throws ClassCastException.
		RecordInfo record = (RecordInfo) activity.records
				.get(position);
		// ioFlag "收" shows the amount as is, "支" with a leading minus; any other flag leaves the
		// recycled row's previous score text.
		activity.ioFlag = record.getIoFlag();
		holder.dateText.setText(record.getCreateDate());
		// For example, credit 20 shows "20" for 收 and "-20" for 支. ioFlag lives on the activity
		// and is overwritten by every row drawn, and a null flag throws NullPointerException here.
		if (activity.ioFlag.equals("收")){
			holder.scoreText.setText(record.getCredit()+"");
			
		}else if(activity.ioFlag.equals("支")){
			holder.scoreText.setText("-"+record.getCredit());
		}
		holder.pharmacyName.setText(record.getPharmacy());
		return convertView;
	}
}
