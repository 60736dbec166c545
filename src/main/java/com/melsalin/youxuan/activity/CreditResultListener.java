/*
 * Parses the credit reply, keeps the user's credit in the current user's nickname field and shows
 * it on Main's score text. Any nonzero state shows "0"; state 0 takes obj.credit, so
 * {"state":0,"obj":{"credit":"120"}} shows 120.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.network.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CreditResultListener implements ResultCallback{
    final Main main;
    CreditResultListener(Main main){
        this.main=main;
    }

    /**
     * Last credit string read from a state-0 reply.
     */
    private String credit;
    @Override
    public void onResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int state = json.getInt("state");
            if (state != 0) {
                main.currentUser.setNickname("0");
            } else if (state == 0) {
                JSONObject creditInfo = json.getJSONObject("obj");
                credit = creditInfo.getString("credit");
                main.currentUser
                        .setNickname(credit);
            }
            main.scoreText
                    .setText(main.currentUser.getNickname());

        } catch (JSONException e) {
            // A malformed reply or a missing obj or credit key only prints a stack trace, and the
            // score text stays unchanged.
            e.printStackTrace();
        }
    }
}
