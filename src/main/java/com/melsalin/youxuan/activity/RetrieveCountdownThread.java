/*
 * Sixty-second countdown for the recovery screen's verify button: it posts a RetrieveCountdownTick
 * each second for counts 60 down to 0, then a RetrieveCountdownFinish, all run on the UI thread.
 */
package com.melsalin.youxuan.activity;

class RetrieveCountdownThread extends Thread {
	final RetrievePassword activity;
	int countdown = 60;
	boolean running = true;
	RetrieveCountdownThread(RetrievePassword password) {
		this.activity = password;
	}
	public void run(){
		while (countdown >= 0) {
			try {
				activity.runOnUiThread(new RetrieveCountdownTick(this));
				Thread.sleep(1000);
				countdown--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		activity.runOnUiThread(new RetrieveCountdownFinish(this));
	}

	public void onCountdownEnd() {

	}
}
