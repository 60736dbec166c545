/*
 * Gives each subclass instance its own public SlideView, which is null until assigned.
 */
package com.melsalin.youxuan.model;

import com.melsalin.youxuan.view.SlideView;

/**
 * 持有 SlideView 的基类
 */
public class SlideHolder {
	public SlideView slideView;
}
