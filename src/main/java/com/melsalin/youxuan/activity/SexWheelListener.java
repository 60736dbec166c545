/*
 * Records each wheel selection in the activity as pendingValue and sets sexPicked, which
 * SexConfirmClickListener checks before submitting.
 */
package com.melsalin.youxuan.activity;

import com.melsalin.youxuan.view.OnWheelChangedListener;

//记录滚轮选中的性别
class SexWheelListener extends OnWheelChangedListener {
	final MyAccount activity;

	SexWheelListener(MyAccount account) {
		this.activity = account;
	}

	@Override
	public void onItemSelected(int index, String item) {
		activity.pendingValue = item;
		activity.sexPicked = true;
	}
}
