/*
 * Background countdown for RegistAccount. It posts a tick for each value from 60 down to 0, 61 in
 * all about a second apart, then the finish step, both through runOnUiThread.
 */
package com.melsalin.youxuan.activity;

//在发送短信后添加了倒计时
class RegistAccountCountdownThread extends Thread {

	final RegistAccount activity;
	int countdown = 60;  //倒计时

	RegistAccountCountdownThread(RegistAccount account) {
		activity = account;
	}

	public void run() {
		while (countdown >= 0) {
			try {
				activity.runOnUiThread(new RegistAccountCountdownTick(this));
				Thread.sleep(1000);  //每次sleep 1s
				countdown--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.runOnUiThread(new RegistAccountCountdownFinish(this));//当倒计时完后刷新屏幕
	}
}
