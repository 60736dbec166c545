/*
 * Checks the reply to a login request made from Main. State 0 changes nothing. Any other state
 * logs the user out: the profile is cleared from the application, the saved user and the state
 * flag are reset, the logged-out layout replaces the logged-in one and a toast reports the account
 * problem.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.widget.Toast;

import com.melsalin.youxuan.application.YouXuanApplication;
import com.melsalin.youxuan.network.ResultCallback;
import com.melsalin.youxuan.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MainLoginResultListener implements ResultCallback {
    final Main main;

    MainLoginResultListener(Main main) {
        this.main = main;
    }

    @Override
    public void onResult(String result) {
        System.out.println("login call back==" + result);
        // A null reply leaves the current login state untouched.
        if (result != null) {
            try {
                JSONObject json = new JSONObject(result);
                int state = json.getInt("state");
                String msg = json.getString("msg");
                if (state != 0) {// 登录失败
                    ((YouXuanApplication) main.getApplication()).userProfile = null;
                    YouXuanApplication.getInstance().userProfile = null;
                    PrefsUtil.saveUser(null, main);
                    PrefsUtil.putBoolean(main, "state", false);
                    main.unloginLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE hides the logged-in layout but keeps its space in the layout.
                    main.loginLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(main.getApplicationContext(), "账号异常", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
