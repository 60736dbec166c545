/*
 * Gives a list view one row per entry of the ConsumeDetails instance's salesItems, showing each
 * item's name, its amount with unit, and its total. Each inflated row keeps a view holder in its
 * tag, so the three text views are looked up once per row view, not on every bind.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melsalin.youxuan.R;

class ConsumeDetailsAdapter extends BaseAdapter
{
    final ConsumeDetails details;
    
    ConsumeDetailsAdapter(final ConsumeDetails details)
    {
        super();
        this.details = details;
    }
    
    @Override
    public int getCount()
    {
        // The count is read from salesItems each time it is asked for, so it follows the list's
        // size at that moment.
        return details.salesItems.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConsumeDetailsViewHolder holder;
        View view = convertView;
        if (null == convertView)
        {
            // A fresh row gets a holder with its text views cached and stored as the view's tag;
            // the else branch depends on every recycled view having been tagged this way.
            holder = new ConsumeDetailsViewHolder(details);
            view = View.inflate(details.getApplicationContext(), R.layout.consume_details_item, null);
            holder.drugNameView = (TextView) view.findViewById(R.id.tv_drug_name_lv);
            holder.numView = (TextView) view.findViewById(R.id.tv_num_lv);
            holder.moneyView = (TextView) view.findViewById(R.id.tv_money_per_lv);
            view.setTag(holder);
        }
        else
        {
            holder = (ConsumeDetailsViewHolder) view.getTag();
        }
        holder.drugNameView.setText(details.salesItems.get(position).getMatName());
        // Amount and unit are joined with no space, so an amount of 2 with unit "box" shows as
        // "2box".
        holder.numView.setText(String.valueOf(details.salesItems.get(position).getAmount())
                + details.salesItems.get(position).getUnitName());
        holder.moneyView.setText("￥" + details.salesItems.get(position).getTotal());
        return view;
    }
    
}
