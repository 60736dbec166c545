package com.melsalin.youxuan.activity;

import android.os.Bundle;

import com.melsalin.youxuan.network.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

class WeiboLoginListener implements com.sina.weibo.sdk.a.c {

    final Login login;

    WeiboLoginListener(Login login) {
        this.login = login;
    }

    @Override
    public void a() {
        System.out.println("oncancel");
    }

    @Override
    public void a(Bundle values) {
        System.out.println("onWeibo auth accusee");
        login.weiboAuthInfo = com.sina.weibo.sdk.a.b.a(values);
        if (login.weiboAuthInfo.a()) {
            login.accessToken = login.weiboAuthInfo.b();
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("info", "{userFrom:\"" + login.loginType + "\",openId:\"" + login.accessToken + "\",imei:\"" + login.getDeviceImei() + "\"}"));
            TaskDispatcher.getInstance(login).get("http://cloud.example/weixinManager/users/thirdLogin", params, login.bindCallback, true, login);
        }
    }

    @Override
    public void a(com.sina.weibo.sdk.b.c exception) {
        System.out.println("onWeiboException");
    }

}
