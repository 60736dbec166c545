/*
 * Handles the reply to confirming a consumption. State 0 disables the confirm button so the record
 * cannot be confirmed again, and the server message is toasted for every parsed reply. Null or
 * malformed replies show nothing.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认消费的结果：成功后确认按钮不再可用
 */
class UpdateSalesStateCallback implements ResultCallback
{
	final ConsumeDetails details;

	UpdateSalesStateCallback(final ConsumeDetails details)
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
				if (object.getInt("state") == 0)
				{
					details.confirmButton.setEnabled(false);
				}
				Toast.makeText(details.getApplicationContext(), object.getString("msg"), Toast.LENGTH_SHORT).show();
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
