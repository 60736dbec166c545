/*
 * Dialog button handler that stores false under the isFirstEnter preference for MessageCenter,
 * then dismisses the dialog; this key is separate from the is_first_open flag that Splash reads.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

import com.melsalin.youxuan.util.PrefsUtil;

class DisableFirstEnterListener implements DialogInterface.OnClickListener{
    final MessageCenter messageCenter;
    DisableFirstEnterListener(MessageCenter messageCenter){
        this.messageCenter=messageCenter;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsUtil.putBoolean(
                messageCenter.getBaseContext(), "isFirstEnter", false);
        dialog.dismiss();
    }
}
