/*
 * Override onItemSelected to receive WheelScollView selections; the default does nothing.
 */
package com.melsalin.youxuan.view;

/**
 * 滚轮选择改变的监听器
 * 
 * */
public class OnWheelChangedListener {
    public void onItemSelected(int index, String item){};	
}
