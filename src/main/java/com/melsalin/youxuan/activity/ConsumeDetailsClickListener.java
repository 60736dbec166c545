/*
 * Click handler that finishes the ConsumeDetails screen, returning to whichever screen opened it.
 */
package com.melsalin.youxuan.activity;

import android.view.View;

/**
 * 点击标题返回
 */
class ConsumeDetailsClickListener implements View.OnClickListener
{
	final ConsumeDetails details;

	ConsumeDetailsClickListener(final ConsumeDetails details)
	{
		this.details = details;
	}

	@Override
	public void onClick(View v)
	{
		details.finish();
	}
}
