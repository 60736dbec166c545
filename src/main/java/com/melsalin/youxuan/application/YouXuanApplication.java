/*
 * Runs the process-wide setup once at start. It initializes JPush and gives it the stored userCode
 * as its alias, publishes the instance for getInstance, and configures the shared ImageLoader.
 */
package com.melsalin.youxuan.application;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melsalin.youxuan.entity.UserProfile;
import com.melsalin.youxuan.util.PrefsUtil;

public class YouXuanApplication extends Application {
	private static YouXuanApplication instance;
	public UserProfile userProfile;
	private String userCode;

	public static YouXuanApplication getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		JPushInterface.setDebugMode(true);  
		JPushInterface.init(this);   
		userCode = PrefsUtil.getString(this.getApplicationContext(), "userCode", "");
		System.out.println("userCode......."+userCode);
		JPushInterface.setAlias(this, userCode, null);
		// getInstance returns null until this line has run.
		instance = this;
		// Three loader threads and a memory cache of 1500000 bytes, with only one size of each
		// image kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this.getApplicationContext())
				.threadPoolSize(3)
				.threadPriority(3)
				.memoryCacheSize(1500000)
				.denyCacheImageMultipleSizesInMemory().build();
		ImageLoader.getInstance().init(config);
	}


}
