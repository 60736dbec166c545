/*
 * Confirm-button handler on ConsumeDetails: each click asks the activity to update the sale state,
 * passing the activity's own updateCallback to receive the server reply.
 */
package com.melsalin.youxuan.activity;

import android.view.View;

import com.melsalin.youxuan.application.YouXuanApplication;

/**
 * 确认消费，增加积分
 */
class ConfirmClickListener implements View.OnClickListener
{
	final ConsumeDetails details;
	final YouXuanApplication application;

	ConfirmClickListener(final ConsumeDetails details, final YouXuanApplication application)
	{
		this.details = details;
		this.application = application;
	}

	@Override
	public void onClick(View v)
	{
		details.updateSalesState(details.updateCallback);
	}
}
