/*
 * Background thread that fetches the update description with five-second timeouts, parses it into
 * the splash and saves its version and apk path. After at least two seconds it sends MSG_UPDATE or
 * MSG_ENTER to the splash handler.
 */
package com.melsalin.youxuan.activity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.melsalin.youxuan.util.PrefsUtil;

//等待启动页动画，同时读取更新信息
class SplashTimerThread extends Thread {

	final Splash splash;

	SplashTimerThread(Splash splash) {
		this.splash = splash;
	}

	@Override
	public void run() {
		long startTime = System.currentTimeMillis();
		// Stays MSG_ENTER on an IOException, so an unreachable server still leads into the app.
		int what = SplashHandler.MSG_ENTER;
		try {
			splash.updateUrl = "http://cloud.example/pub/app/update.xml";
			HttpURLConnection conn = (HttpURLConnection) new URL(splash.updateUrl).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			InputStream is = conn.getInputStream();
			splash.appInfo = splash.parseUpdateXml(is);
			is.close();
			// Update读取的版本号和apk名
			PrefsUtil.putString(splash, "ver", splash.appInfo.getAppVer());
			PrefsUtil.putString(splash, "apkurl", splash.appInfo.getAppPath());
			if (!splash.getVersionName().equals(splash.appInfo.getAppVer())) {
				what = SplashHandler.MSG_UPDATE;
			}
		} catch (IOException e) {
			// 连不上更新服务器或更新信息有误时直接进入
			e.printStackTrace();
		}
		// 启动页至少显示2秒（动画时长）
		long usedTime = System.currentTimeMillis() - startTime;
		// Example: a 600 ms check is padded with a 1400 ms sleep.
		if (usedTime < 2000) {
			try {
				Thread.sleep(2000 - usedTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		splash.handler.sendEmptyMessage(what);
	}
}
