/*
 * Launch screen that shows the app version, plays a grow-and-fade-in animation, starts
 * SplashTimerThread, and then goes to Guide on the first open or to Main otherwise. Helper classes
 * in the same package share its fields: handler is a SplashHandler, the animation reports to
 * SplashAnimationListener, and the update dialog's buttons use UpdateNowListener and
 * UpdateLaterListener. parseUpdateXml turns an update XML feed into its first Android entry.
 * showUpdateDialog reads the appInfo field, so appInfo must hold a parsed entry before the dialog
 * is shown. JPush is told of each pause and resume.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Xml;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.model.OrderDetail;
import com.melsalin.youxuan.util.PrefsUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * @ClassName: Splash
 * @Description: 启动页
 */
public class Splash extends Activity {

	TextView updateInfoView;
	private TextView versionView;

	/**
	 * True until preferences hold false under is_first_open; gotoNext uses it to choose Guide or
	 * Main.
	 */
	boolean isFirstOpen;

	private long lastTime = 0;
	/**
	 * Working entry during parsing; parseUpdateXml sets it to null after each App element, so it
	 * must be assigned again before showUpdateDialog reads it.
	 */
	OrderDetail appInfo;
	String updateUrl;
	Handler handler = new SplashHandler(this);
	protected String appName;

	private void startSplashTimer() {
		new SplashTimerThread(this).start();
	}

	private void initViews() {
		// The default of true means a fresh install, with no stored value, counts as the first
		// open.
		isFirstOpen = PrefsUtil.getBoolean(this, "is_first_open", true);

		updateInfoView = (TextView) findViewById(R.id.tv_splash_updateinfo);
		versionView = (TextView) findViewById(R.id.tv_splash_version);
		String versionName = getVersionName();
		versionView.setText("版本：" + versionName);
		View rootView = findViewById(R.id.rl_splash);
		// false lets each child animation keep its own interpolator.
		AnimationSet animSet = new AnimationSet(false);
		// Scales from nothing to full size around the view's centre.
		ScaleAnimation scaleAnim = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		
		scaleAnim.setDuration(1000);
		scaleAnim.setFillAfter(true);
		animSet.addAnimation(scaleAnim);
		AlphaAnimation alphaAnim = new AlphaAnimation(0, 1);
		alphaAnim.setDuration(2000);
		alphaAnim.setFillAfter(true);
		animSet.addAnimation(alphaAnim);
		// The scale ends after 1 second and the fade after 2, and both keep their final state.
		animSet.setAnimationListener(new SplashAnimationListener(this));
		rootView.startAnimation(animSet);

		// The timer starts together with the animation, not after it ends.
		startSplashTimer();
	}

	final String getVersionName() {
		PackageManager packageManager = getPackageManager();
		String version;
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// If the package lookup fails, the version is empty and only the label is shown.
			version = "";
		}
		return version;
	}
	
	final void gotoMain(){
		Intent intent=new Intent(getApplicationContext(),Main.class);
		startActivity(intent);
		// finish removes Splash, so Back from Main does not return to it.
		finish();
	}
	
	final void gotoGuide(){
		Intent intent=new Intent(getApplicationContext(),Guide.class);
		startActivity(intent);
		finish();
	}

	// 第一次打开进入引导页，否则进入主页
	final void gotoNext() {
		if (isFirstOpen) {
			gotoGuide();
		} else {
			gotoMain();
		}
	}
	
	
	/**
	 * 解析Xml
	 * @param inputStream
	 * @return
	 * @throws IOException 读取失败、格式错误或没有安卓版本的信息时
	 */
	protected OrderDetail parseUpdateXml(InputStream inputStream) throws IOException {
		List<OrderDetail> infos = null;
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(inputStream, "UTF-8");
			int type = parser.getEventType();
			while (type != XmlPullParser.END_DOCUMENT) {
				switch (type) {
					case XmlPullParser.START_DOCUMENT:
						// The result list is created at START_DOCUMENT, which the parser reports
						// as the first event.
						infos = new ArrayList<OrderDetail>();
						break;

					case XmlPullParser.START_TAG:

						// An App start tag opens a new entry. Each child branch calls next to step
						// onto the text event and reads it, so each field takes that element's
						// text.
						if (parser.getName().equals("App")) {
							appInfo = new OrderDetail();

						} else if (parser.getName().equals("AppId")) {
							parser.next();
							appInfo.setAppId(parser.getText());
						} else if (parser.getName().equals("AppType")) {
							parser.next();
							appInfo.setAppType(parser.getText());
						} else if (parser.getName().equals("AppForce")) {
							parser.next();
							appInfo.setForce(Boolean.parseBoolean(parser.getText()));
						} else if (parser.getName().equals("AppName")) {
							parser.next();
							appInfo.setAppName(parser.getText());
						} else if (parser.getName().equals("AppVer")) {
							parser.next();
							appInfo.setAppVer(parser.getText());
						} else if (parser.getName().equals("AppPath")) {
							parser.next();
							appInfo.setAppPath(parser.getText());
						}
						break;
					case XmlPullParser.END_TAG:
						if (parser.getName().equals("App")) {
							// An entry is added only when its App element closes.
							infos.add(appInfo);
							appInfo = null;
						}
						break;
				}
				type = parser.next();
			}
		} catch (XmlPullParserException e) {
			// The parser exception is wrapped so that callers handle a single exception type.
			throw new IOException(e);
		}
		// 去掉ios版本的信息
		Iterator<OrderDetail> iterator = infos.iterator();
		while (iterator.hasNext()) {
			// Example: an ios entry and an android entry leave only the android one, which is
			// returned; with two Android entries the first is returned.
			if ("ios".equals(iterator.next().getAppType())) {
				iterator.remove();
			}
		}
		// A feed with only iOS entries, or with no entries, fails here.
		if (infos.isEmpty()) {
			throw new IOException("更新信息中没有安卓版本");
		}
		return infos.get(0);
	}
	
	protected void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("更新提醒");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setMessage("发现新版本，请更新！");
		 // A forced update makes the dialog non-cancelable, so Back cannot dismiss it.
		 boolean forceUpdate=appInfo.getForce();
		if (forceUpdate) {
			builder.setCancelable(false);
		}
		// Back can trigger this listener only when the update is not forced.
		builder.setOnCancelListener(new UpdateCancelListener(this));
		//立刻更新
		builder.setNegativeButton("立刻更新", new UpdateNowListener(this) );
		//稍后更新
		builder.setPositiveButton("稍后更新",new UpdateLaterListener(this,forceUpdate));
		builder.show();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_splash);

        // 初始化界面
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to the JPush SDK; onResume does the same for resume.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

}
