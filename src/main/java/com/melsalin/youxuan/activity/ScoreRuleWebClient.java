/*
 * Hides ScoreRule's loading view once the WebView reports a page finished, then continues with the
 * default WebViewClient handling.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**在网页调用完成后取消进度条显示；**/
class ScoreRuleWebClient extends WebViewClient {
	final ScoreRule rule;
	ScoreRuleWebClient(ScoreRule scoreRule) {
		this.rule = scoreRule;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		rule.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
