package com.melsalin.youxuan.activity;

import android.widget.TextView;

/**
 * Holds one consume_details_item row's views, kept as the row's tag for reuse.
 */
class ConsumeDetailsViewHolder
{
	final ConsumeDetails details;
	TextView drugNameView;
	TextView numView;
	TextView moneyView;

	ConsumeDetailsViewHolder(final ConsumeDetails details)
	{
		this.details = details;
	}
}
