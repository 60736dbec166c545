/*
 * Shows a three-page image walkthrough with a row of dot indicators and a sliding highlight dot,
 * then clears the first-open flag and moves to Main. onCreate must call initPoints before creating
 * the GuidePagerAdapter, because initPoints fills pages with one ImageView per drawable and adds a
 * matching 7dp dot to pointGroup. While the user pages, onPageScrolled slides selectPoint by
 * pointSpacing per page, and onPageSelected shows the start button only on the last page.
 */
package com.melsalin.youxuan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melsalin.youxuan.R;
import com.melsalin.youxuan.util.DensityUtil;
import com.melsalin.youxuan.util.PrefsUtil;

import java.util.ArrayList;

public class Guide extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener{

	private ViewPager viewPager;
	ArrayList pages;
	LinearLayout pointGroup;
	View selectPoint;
	int pointSpacing;
	private Button startButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		pointGroup = (LinearLayout) findViewById(R.id.ll_guide_point_group);
		startButton = (Button) findViewById(R.id.btn_start);
		selectPoint = findViewById(R.id.select_point);
		
		initPoints();
		GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this);
		viewPager.setAdapter(guidePagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// Registered on the highlight dot's view tree, so the listener fires after layout has run.
		selectPoint.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
		startButton.setOnClickListener(this);
	}
	
	private void initPoints() {
		int[] photos = new int[]{
				R.drawable.guide01,
				R.drawable.guide02,
				R.drawable.guide03
		};
		pages = new ArrayList();
		for(int i=0;i<photos.length;i++){
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(photos[i]);
			pages.add(imageView);
			
			View point = new View(this);
			point.setBackgroundResource(R.drawable.point_normal);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					DensityUtil.dp2px(getApplicationContext(), 7.0F), 
					DensityUtil.dp2px(getApplicationContext(), 7.0F));
			// Every dot after the first gets a 7dp left gap, so three dots span 7 + 7 + 7 + 7 + 7
			// = 35dp.
			if (i != 0) {
				layoutParams.leftMargin = DensityUtil.dp2px(getApplicationContext(), 7.0F);
			}
			point.setLayoutParams(layoutParams);
			pointGroup.addView(point);
		}
	}
	
	@Override
	public void onPageSelected(int position) {
		// With three pages only position 2 shows the button; swiping back to an earlier page hides
		// it again.
		if (position == pages.size() - 1) {
			startButton.setVisibility(View.VISIBLE);
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Example: with pointSpacing 40px, halfway from page 1 to page 2 gives (1 + 0.5) * 40 =
		// 60px. The highlight therefore follows the finger continuously instead of jumping when a
		// page is selected.
		int leftMargin = (int) ((position + positionOffset) * pointSpacing);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectPoint.getLayoutParams();
		layoutParams.leftMargin = leftMargin;
		selectPoint.setLayoutParams(layoutParams);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start:
			// Clears the is_first_open flag before leaving. finish removes the guide from the back
			// stack, so Back from Main does not return here.
			PrefsUtil.putBoolean(this, "is_first_open", false);
			Intent intent = new Intent(getApplicationContext(), Main.class);
			startActivity(intent);
			finish();
			break;

		}
	}
	
}
