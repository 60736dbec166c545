/*
 * Fills the consumption details screen from a JSON reply. On state 0 the "list" array becomes the
 * list's data and the four "obj" amounts are shown with a yuan sign; otherwise the server message
 * is toasted.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费明细：list 为药品条目，obj 为合计、药房优惠、美沙林优惠和实付金额
 */
class SalesItemsLoadCallback implements ResultCallback
{
	final ConsumeDetails details;

	SalesItemsLoadCallback(final ConsumeDetails details)
	{
		this.details = details;
	}

	@Override
	public void onResult(final String result)
	{
		if (null != result)
		{
			try
			{
				JSONObject object = new JSONObject(result);
				int state = object.getInt("state");
				if (state == 0)
				{
					// Items are parsed into the activity before an adapter built on that activity
					// is set. If "obj" is missing, the list is already shown but the four totals
					// stay unchanged.
					details.parseItems(object.getJSONArray("list"));
					details.listView.setAdapter(new ConsumeDetailsAdapter(details));
					JSONObject totals = object.getJSONObject("obj");
					details.totalView.setText("￥" + totals.getString("total"));
					details.rebateView.setText("￥" + totals.getString("rebate"));
					details.melsalinRebateView.setText("￥" + totals.getString("melsalinRebate"));
					details.relPayView.setText("￥" + totals.getString("relPay"));
				}
				else
				{
					Toast.makeText(details.getApplicationContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
