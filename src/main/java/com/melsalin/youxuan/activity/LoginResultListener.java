/*
 * Handles the password-login reply for Login. On state 0 it builds a UserProfile from the reply
 * and marks it active. It makes that profile the application's current user, saves it to
 * preferences, registers its userCode as the push alias and closes the screen. Any other state
 * shows the server's msg as a toast.
 */
package com.melsalin.youxuan.activity;

import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultListener implements ResultCallback {
    final Login login;

    LoginResultListener(Login login) {
        this.login = login;
    }

    @Override
    public void onResult(String result) {
        System.out.println("login call back==" + result);
        // A null reply is ignored without any message.
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                int state = json.getInt("state");
                // msg is read before the branch, so a reply without it throws here and nothing
                // else happens, even on success.
                String msg = json.getString("msg");
                if (state == 0) {// 登录成功
                    UserProfile profile = UserProfile.fromJson(json);

                    System.out.println("login==" + profile.getProvinceId() + ";+" + profile.getCityId() + ";," + profile.getRegionId());
                    profile.setActive(true);
                    // The typed password is kept in the profile's job field before the profile is
                    // saved.
                    profile.setJob(login.password);
                    ((YouXuanApplication) login.getApplication()).userProfile = profile;
                    PrefsUtil.saveUser(profile, login);
                    JPushInterface.setAlias(login.getApplicationContext(), profile.userCode, null);
                    login.finish();
                } else {// 登录失败
                    Toast.makeText(login, msg, Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
