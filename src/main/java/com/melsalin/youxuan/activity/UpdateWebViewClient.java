/*
 * Hides the Update screen's loading indicator once the web view reports that a page has finished,
 * then runs the default client handling.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UpdateWebViewClient extends WebViewClient {
	final Update update;

	UpdateWebViewClient(Update update) {
		this.update = update;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		update.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
}
