/*
 * Background countdown for the register screen's verify-code button that posts one tick per second
 * to the UI thread and a finish step at the end.
 */
package com.melsalin.youxuan.activity;

//在发送短信后添加了倒计时
class RegistCountdownThread extends Thread {
	
	final RegistAndBindAccount activity;
	int countdown = 60;  //倒计时
	
	RegistCountdownThread(RegistAndBindAccount account){
		activity = account;
	}

	public void run(){
		// Counting from 60 down to 0 inclusive shows 61 ticks over about 61 seconds.
		while (countdown >= 0) {
			try{
				activity.runOnUiThread(new RegistCountdownTick(this));
				
				Thread.sleep(1000);  //每次sleep 1s
				countdown--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.runOnUiThread(new RegistCountdownFinish(this));//当倒计时完后刷新屏幕
	}
}
