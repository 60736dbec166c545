/*
 * Handles the thirdLogin reply for Login. State 1 means no phone number is bound, so it opens
 * PhoneInput with the login type and openid and closes Login. State 0 shows msg, signs the user in
 * from the reply and closes Login. Other states do nothing.
 */
package com.melsalin.youxuan.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ThirdLoginResultListener implements ResultCallback {
    final Login login;

    ThirdLoginResultListener(Login login) {
        this.login = login;
    }

    @Override
    public void onResult(String result) {

        // A malformed reply, or one missing state or msg, only prints a stack trace.
        try {
            JSONObject json = new JSONObject(result);
            int state = json.getInt("state");
            String msg = json.getString("msg");
            if (1 == state) {// 未绑定手机号
                Intent intent = new Intent(login, PhoneInput.class);
                intent.putExtra("type", login.loginType);
                intent.putExtra("openid", login.openId);
                login.startActivity(intent);
                login.finish();
            } else if (state == 0) {
                Toast.makeText(login, msg, Toast.LENGTH_SHORT).show();
                // getJSONObject throws when obj is missing, so the sign-in below runs only when
                // obj is present.
                JSONObject userInfo = json.getJSONObject("obj");
                if (userInfo != null) {
                    // The profile is built from the whole reply, as in the password login.
                    UserProfile profile = UserProfile.fromJson(json);
                    profile.setActive(true);
                    ((YouXuanApplication) login.getApplication()).userProfile = profile;
                    PrefsUtil.saveUser(profile, login);
                    // Registers the userCode as the JPush alias for this device.
                    JPushInterface.setAlias(login.getApplicationContext(), profile.userCode, null);
                    login.finish();
                }
                login.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
