/*
 * Handles the reply to a feedback submission. The reply's msg is shown in a toast either way, and
 * on state 0 the FeedBack activity is also finished. A null reply does nothing, and JSON that
 * cannot be read only prints a stack trace.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import com.melsalin.youxuan.network.ResultCallback;

class FeedBackCallback implements ResultCallback
{
    final FeedBack feedBack;
    
    FeedBackCallback(final FeedBack feedBack)
    {
        super();
        this.feedBack = feedBack;
    }
    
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
                // msg is read before the state is checked, so a reply without msg throws, and no
                // toast is shown and the activity is not finished.
                String msg = object.getString("msg");
                if (state == 0)
                {
                    Toast.makeText(feedBack.getApplicationContext(), msg, Toast.LENGTH_SHORT)
                    .show();
                    feedBack.finish();
                } 
                else
                {
                    Toast.makeText(feedBack.getApplicationContext(), msg, Toast.LENGTH_SHORT)
                    .show();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
    
}
