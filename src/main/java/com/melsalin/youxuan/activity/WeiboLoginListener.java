/*
 * Handles Weibo authorization for Login. The access token of a valid session becomes Login's
 * openId and is sent, with loginType and the device IMEI, to the thirdLogin endpoint, whose reply
 * goes to Login's bindCallback. Cancel and exceptions are only printed.
 */
package com.melsalin.youxuan.activity;

import android.os.Bundle;

import com.melsalin.youxuan.network.TaskDispatcher;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class WeiboLoginListener implements WeiboAuthListener {

    final Login login;

    WeiboLoginListener(Login login) {
        this.login = login;
    }

    @Override
    public void onCancel() {
        System.out.println("oncancel");
    }

    @Override
    public void onComplete(Bundle values) {
        System.out.println("onWeibo auth accusee");
        login.weiboAccessToken = Oauth2AccessToken.parseAccessToken(values);
        // An invalid session sends nothing, though Login still keeps the parsed token.
        if (login.weiboAccessToken.isSessionValid()) {
            // Unlike the QQ path, the token string itself is used as openId, not a separate
            // openid.
            login.openId = login.weiboAccessToken.getToken();
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("info", "{userFrom:\"" + login.loginType + "\",openId:\"" + login.openId + "\",imei:\"" + login.getDeviceImei() + "\"}"));
            TaskDispatcher.getInstance(login).get("http://cloud.example/weixinManager/users/thirdLogin", params, login.bindCallback, true, login);
        }
    }

    @Override
    public void onWeiboException(WeiboException exception) {
        System.out.println("onWeiboException");
    }

}
