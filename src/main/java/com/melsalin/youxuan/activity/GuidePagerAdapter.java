/*
 * Pager adapter that shows Guide's prebuilt pages and uses each page view itself as the item key.
 */
package com.melsalin.youxuan.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuidePagerAdapter extends PagerAdapter {
    final Guide guide;

    GuidePagerAdapter(Guide guide) {
        this.guide = guide;
    }

    @Override
    public int getCount() {
        return guide.pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each entry must be an ImageView that has no parent at this point, because addView
        // rejects a view that is already attached; the removal in destroyItem is what lets a page
        // be added again.
        ImageView page  = (ImageView) guide.pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the view it added.
        return view == object;
    }
}
