package com.melsalin.youxuan.activity;

import android.graphics.Bitmap;
import android.view.View;

class MainImageLoadingListener implements com.melsalin.a.b.a.d{
    final Main main;
    MainImageLoadingListener(Main main){
        this.main=main;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    @Override
    public void a(String imageUri, View view,
                                com.melsalin.a.b.a.a_2 failReason) {

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        main.edgeImage.setVisibility(View.VISIBLE);

    }

    @Override
    public void b(String imageUri, View view) {

    }
}
