/*
 * Shows the credit rules page in a WebView with the default cache mode. A ScoreRuleWebClient built
 * from this activity handles page events. The back image and the rule label both close the screen.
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

public class ScoreRule extends Activity implements View.OnClickListener{

	private ImageView backImage;
	private WebSettings webSettings;
	private WebView webView;
	private TextView ruleLabel;
	/**
	 * Package-visible, unlike the other views, so other classes in this package can reach the
	 * loading overlay.
	 */
	FrameLayout loadingView;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_rule_title_back:
			ScoreRule.this.finish();
			break;
		case R.id.tv_score_rule:
			ScoreRule.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_rule);
		
		webView=(WebView) this.findViewById(R.id.wv_score_rule);
		loadingView=(FrameLayout) findViewById(R.id.loading_view);
		webSettings=webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		// The client is set before loadUrl so that it sees the first page load.
		webView.setWebViewClient(new ScoreRuleWebClient(this));
		webView.loadUrl("http://api.example/weixinManager/creditsRule.html");
		backImage=(ImageView) findViewById(R.id.iv_rule_title_back);
		ruleLabel=(TextView) findViewById(R.id.tv_score_rule);
		backImage.setOnClickListener(this);
		ruleLabel.setOnClickListener(this);
	}

}
