/*
 * Background countdown for BindPhone that touches views only through runOnUiThread.
 */
package com.melsalin.youxuan.activity;

class CountDownThread extends Thread {
	final BindPhone activity;
	int countdown = 60;

	CountDownThread(BindPhone bindPhone) {
		this.activity = bindPhone;
	}

	/**
	 * Counts from 60 down to 0, which is 61 ticks about a second apart. An interrupt skips the
	 * decrement, so that value is shown again.
	 */
	public void run() {
		// 60到0每秒显示一次，结束后恢复获取验证码按钮
		while (countdown >= 0) {
			try {
				activity.runOnUiThread(new BindCountdownTick(this));
				Thread.sleep(1000);
				countdown--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.runOnUiThread(new BindCountdownFinish(this));
	}
}
