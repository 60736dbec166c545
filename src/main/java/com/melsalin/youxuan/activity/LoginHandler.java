/*
 * Handler tied to a Login activity; its handleMessage ignores every message it receives.
 */
package com.melsalin.youxuan.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
    final Login login;

    LoginHandler(Login login) {
        this.login = login;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
