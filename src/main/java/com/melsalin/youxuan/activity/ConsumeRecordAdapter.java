/*
 * Binds the ConsumeRecord instance's records list to list rows, each showing a pharmacy name, an
 * order date, a price, and an icon chosen by sales state. Every item is cast to ReminderInfo, so
 * records must hold only that type. Row views are recycled: each inflated view gets one
 * ConsumeRecordViewHolder stored in its tag, and that holder is fetched again when the view is
 * reused.
 */
package com.melsalin.youxuan.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.model.ReminderInfo;

class ConsumeRecordAdapter extends BaseAdapter
{
    final ConsumeRecord record;

    private LayoutInflater inflater;

    ConsumeRecordAdapter(final ConsumeRecord record)
    {
        super();
        this.record = record;
        inflater = record.getLayoutInflater();
    }

    @Override
    public int getCount()
    {
        return record.records.size();
    }

    @Override
    public Object getItem(int position)
    {
        return record.records.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id names a row only as long as the list keeps its
        // order.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ConsumeRecordViewHolder vh;
        View view = convertView;
        if (null == convertView)
        {
            // A newly inflated row gets its holder in the tag, and the else branch casts it back
            // when the view is reused.
            view = View.inflate(record.getApplicationContext(), R.layout.consume_record_item, null);
            vh = new ConsumeRecordViewHolder(view);
            view.setTag(vh);
        }
        else
        {
            vh = (ConsumeRecordViewHolder) view.getTag();
        }
        
        // 设置数据
        ReminderInfo info = (ReminderInfo) record.records.get(position);
        
        // Confirmed sales show the consume icon, others the unconsume one; the money cell shows
        // the price prefixed with "￥".
        vh.iconView.setImageResource(info.isSalesState() ? R.drawable.consume : R.drawable.unconsume);
        vh.storeNameView.setText(info.getPharmacyName());
        vh.dateView.setText(info.getOrderDate());
        vh.moneyView.setText("￥" + info.getPrice());
        return view;
    }
    
}
