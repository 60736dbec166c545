/*
 * Shows an about page in a web view, and closes the screen when the user taps either the back icon
 * or the title text. onCreate inflates the layout, finds the views and sets the web view's cache
 * mode. It then hands the page to an AboutWebViewClient built with this activity, and loads a
 * fixed remote page.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melsalin.youxuan.R;

public class AboutYouxuan extends Activity implements View.OnClickListener{

	/**
	 * Package-private, unlike the other views, so classes in the same package can reach it through
	 * this activity.
	 */
	FrameLayout loadingView;
	private ImageView backButton;
	private WebView webView;
	private FrameLayout contentLayout;
	private WebSettings webSettings;
	private TextView titleView;
	
	@Override
	public void onClick(View v)
	{
		// The back icon and the title text do the same thing: both just close the activity.
		switch(v.getId())
		{
		case R.id.iv_about_title_back:
			finish();
			break;
		case R.id.tv_about_youxuan:
			finish();
			break;
		}
		
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutyouxuan);

		backButton = (ImageView) findViewById(R.id.iv_about_title_back);
		webView = (WebView) findViewById(R.id.wv_about_youxuan);
		loadingView = (FrameLayout) findViewById(R.id.loading_view);
		contentLayout = (FrameLayout) findViewById(R.id.fl_about_youxuan);
		titleView = (TextView) findViewById(R.id.tv_about_youxuan);

		webSettings = webView.getSettings();
		// LOAD_DEFAULT lets the web view use its cache as the HTTP cache headers allow, instead of
		// forcing a network or cache-only load.
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// The client gets this activity, so it can act on this screen's views while the page
		// loads.
		webView.setWebViewClient(new AboutWebViewClient(this));
		webView.loadUrl("http://api.example/weixinManager/about.html");
		
		backButton.setOnClickListener(this);
		titleView.setOnClickListener(this);

	}

}
