/*
 * Logo image-loading listener for Main that works like MainImageLoadingListener: a completed load
 * makes the edge image visible, while the start, failure and cancellation callbacks are empty and
 * leave its visibility unchanged.
 */
package com.melsalin.youxuan.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MainLogoLoadingListener implements ImageLoadingListener{
    final Main main;
    MainLogoLoadingListener(Main main){
        this.main=main;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        main.edgeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
