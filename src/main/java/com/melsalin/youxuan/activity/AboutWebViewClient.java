/*
 * WebView client for the AboutYouxuan screen that hides the activity's loading overlay once a page
 * has finished loading, then falls back to the default handling.
 */
package com.melsalin.youxuan.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {
    final AboutYouxuan activity;

    AboutWebViewClient(AboutYouxuan aboutYouxuan) {
        activity = aboutYouxuan;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingView.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
