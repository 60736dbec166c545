package com.melsalin.youxuan.activity;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final Guide guide;
    
    GuideLayoutListener(final Guide guide)
    {
        super();
        this.guide = guide;
    }
    
    @Override
    public void onGlobalLayout()
    {
        // Removed on the first call, so pointSpacing is measured once; pointGroup needs at least
        // two children. Lefts of 0 and 30 give 30.
        guide.selectPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // 计算两个点之间的间距（left方式）
        guide.pointSpacing = guide.pointGroup.getChildAt(1).getLeft() - guide.pointGroup.getChildAt(0).getLeft();
    }

}
