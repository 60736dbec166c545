package com.melsalin.youxuan.activity;

import android.graphics.Bitmap;
import android.view.View;

class MainLogoLoadingListener implements com.melsalin.a.b.a.d{
    final Main main;
    MainLogoLoadingListener(Main main){
        this.main=main;
    }

    @Override
    public void a(String s, View view) {

    }

    @Override
    public void a(String s, View view, com.melsalin.a.b.a.a_2 failReason) {

    }

    @Override
    public void a(String s, View view, Bitmap bitmap) {
        main.edgeImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(String s, View view) {

    }
}
