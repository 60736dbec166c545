/*
 * Holds the four views of one consume record row, found once in the inflated row, so the adapter
 * can rebind them on reuse without searching the layout again.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;

class ConsumeRecordViewHolder
{
    public ImageView iconView;
    public TextView storeNameView;
    public TextView dateView;
    public TextView moneyView;
    
    ConsumeRecordViewHolder(final View view)
    {
        iconView = (ImageView) view.findViewById(R.id.iv_consume_image);
        storeNameView = (TextView) view.findViewById(R.id.tv_store_name);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        moneyView = (TextView) view.findViewById(R.id.tv_money);
    }
    
}
