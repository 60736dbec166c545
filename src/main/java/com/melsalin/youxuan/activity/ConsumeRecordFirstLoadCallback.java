/*
 * Handles the server reply for the first page of consume records. It parses the JSON, hands the
 * reply's list to the record's parseRecords, and on state 0 builds a new adapter and attaches it
 * to the list. Any other state shows the reply's msg in a toast.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConsumeRecordFirstLoadCallback implements ResultCallback
{
    final ConsumeRecord record;
    
    ConsumeRecordFirstLoadCallback(final ConsumeRecord record)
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
                list = object.getJSONArray("list");
                // Records are parsed before the state is checked, so every reply needs a list; if
                // it is missing, getJSONArray throws JSONException, the stack trace is printed,
                // and neither branch runs.
                record.parseRecords(list);
                if (state == 0)
                {
                    record.adapter = new ConsumeRecordAdapter(record);
                    record.recordList.setAdapter(record.adapter);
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
