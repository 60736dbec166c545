/*
 * Counterpart of DisableFirstEnterListener: it stores true under the isFirstEnter preference
 * through MessageCenter's base context, then dismisses the dialog that raised the click.
 */
package com.melsalin.youxuan.activity;

import android.content.DialogInterface;

import com.melsalin.youxuan.util.PrefsUtil;

class EnableFirstEnterListener implements DialogInterface.OnClickListener{
    final MessageCenter messageCenter;
    EnableFirstEnterListener(MessageCenter messageCenter){
        this.messageCenter=messageCenter;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PrefsUtil.putBoolean(
                messageCenter.getBaseContext(), "isFirstEnter",
                true);
        dialog.dismiss();

    }
}
