/*
 * Puts a checking-for-updates message on the splash screen when its animation starts. Repeat and
 * end events are ignored.
 */
package com.melsalin.youxuan.activity;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

	final Splash splash;

	SplashAnimationListener(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		splash.updateInfoView.setText("正在检查更新...");
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}
}
