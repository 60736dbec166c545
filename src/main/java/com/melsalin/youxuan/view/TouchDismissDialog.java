/*
 * Dialog in code_dialog_style that raises screen brightness to full, leaves the background
 * undimmed, and closes on any touch event that reaches the dialog itself.
 */
package com.melsalin.youxuan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.melsalin.youxuan.R;

public class TouchDismissDialog extends Dialog {

	public TouchDismissDialog(Context context) {
		super(context, R.style.code_dialog_style);
		
		WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        lp.dimAmount=0.0f;
        getWindow().setAttributes(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return true;
	}

}
