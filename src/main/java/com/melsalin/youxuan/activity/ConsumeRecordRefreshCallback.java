/*
 * Handles the server reply for a further page of consume records. On state 0 it passes the reply's
 * list to parseRecords and tells the existing adapter to redraw; any other state toasts the
 * reply's msg. A null reply, or JSON that cannot be read, leaves the list unchanged.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConsumeRecordRefreshCallback implements ResultCallback
{
    final ConsumeRecord record;
    
    ConsumeRecordRefreshCallback(final ConsumeRecord record)
    {
        super();
        this.record = record;
    }
    
    private JSONArray list;

    @Override
    public void onResult(final String result)
    {
        if (null != result)
        {
            JSONObject object = null;
            try
            {
                object = new JSONObject(result);
                int state = object.getInt("state");
                if (state == 0)
                {
                    list = object.getJSONArray("list");
                    record.parseRecords(list);
                    // Uses the adapter that the first-page callback set up, since no adapter is
                    // created here.
                    record.adapter.notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(record.getApplicationContext(),
                            object.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        } 
    }
    
}
