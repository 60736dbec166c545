/*
 * Fills the DrugDetails text views from a server reply about one drug. The reply must carry a
 * state and an obj object, and obj is read before the state is checked. On state 0 the title is
 * set from the matName already held by details, and each field of obj is copied into its matching
 * view; any other state changes nothing and shows no message.
 */
package com.melsalin.youxuan.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.melsalin.youxuan.network.ResultCallback;

class DrugDetailsLoadCallback implements ResultCallback
{
    final DrugDetails details;
    
    DrugDetailsLoadCallback(final DrugDetails details)
    {
        super();
        this.details = details;
    }
    
    private JSONObject json;
    
    @Override
    public void onResult(String result)
    {
        if (null != result)
        {
            JSONObject object = null;
            try
            {
                object = new JSONObject(result);
                int state = object.getInt("state");
                json = object.getJSONObject("obj");
                System.out.println("drugArray" + json);
                if (state == 0)
                {
                    // 药品信息赋值
                    details.drugNameView.setText(details.matName);
                    // getString throws if its key is absent, which stops the filling at that
                    // field: views set earlier keep their new text, and later ones stay untouched.
                    details.nameView.setText(json.getString("name"));
                    details.commonNameView.setText(json.getString("commonName"));
                    details.specView.setText(json.getString("spec"));
                    details.dosageView.setText(json.getString("dosage"));
                    details.unitView.setText(json.getString("unit"));
                    details.licenseNumView.setText(json.getString("licenseNum"));
                    details.manufNameView.setText(json.getString("manufName"));
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
    
}
