/*
 * Image-loading listener for Main that makes the edge image visible only when a load completes.
 * The start, failure and cancellation callbacks are empty, so after a failed or cancelled load the
 * edge image keeps the visibility it had before.
 */
package com.melsalin.youxuan.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MainImageLoadingListener implements ImageLoadingListener{
    final Main main;
    MainImageLoadingListener(Main main){
        this.main=main;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        main.edgeImage.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
