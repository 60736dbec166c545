/*
 * Receives the QQ login result for Login and, on success, starts the app's third-party login. The
 * openid from the response is kept on Login. It is then sent with Login's loginType and the device
 * IMEI to the thirdLogin endpoint, whose reply goes to Login's bindCallback. Cancel and error are
 * only logged.
 */
package com.melsalin.youxuan.activity;

import android.util.Log;

import com.melsalin.youxuan.network.TaskDispatcher;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {

    final Login login;

    QqLoginListener(Login login) {
        this.login = login;
    }

    @Override
    public void onCancel() {
        Log.d(Login.TAG, "onCancel");
    }

    @Override
    public void onError(UiError error) {
        Log.d(Login.TAG, "onError");
    }

    @Override
    public void onComplete(Object response) {
        try {
            // The response must be a JSONObject; a missing ret, openid or access_token key throws
            // JSONException, and then no server request is made.
            JSONObject userInfoJson = (JSONObject) response;
            int ret = userInfoJson.getInt("ret");
            login.openId = userInfoJson.getString("openid");
            System.out.println("openid==" + login.openId);
            String access_token = userInfoJson.getString("access_token");
            /**
             * 第三方登录
             */
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            // info is a hand-built JSON-like string with the keys userFrom, openId and imei, which
            // take the login type, the openid and the IMEI in that order.
            params.add(new BasicNameValuePair("info", "{userFrom:\"" + login.loginType + "\",openId:\"" + login.openId + "\",imei:\"" + login.getDeviceImei() + "\"}"));
            TaskDispatcher.getInstance(login).get("http://cloud.example/weixinManager/users/thirdLogin", params, login.bindCallback, true, login);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
