/*
 * Vertical wheel picker built on ScrollView. setItems pads the list with offset blank rows at each
 * end and adds one TextView per entry, and the view sizes itself to offset*2+1 rows. While it
 * scrolls, the row in the middle band is coloured. After the finger lifts, ScrollChecker polls
 * every scrollDelay ms until scrolling stops, then snaps to a row and calls notifySelected. A
 * LineDrawable background draws the lines around the middle row.
 */
package com.melsalin.youxuan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melsalin.youxuan.util.DensityUtil;
import com.melsalin.youxuan.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义滚轮选择器
 *
 */
public class WheelScollView extends ScrollView {
    /**
     * Number of blank rows on each side. It must be set before setItems, because buildItems reads
     * it, and the default of 1 shows three rows.
     */
    int offset = 1;
    Runnable scrollTask;
    int lastScrollY;
    Paint linePaint;
    /**
     * Index into the padded list, so it is the real position plus offset.
     */
    int selectedIndex = 1;
    /**
     * Computed on first use and then cached.
     */
    int[] lineBounds;
    /**
     * Milliseconds between scroll checks.
     */
    int scrollDelay = 50;
    int visibleCount;
    public static final String TAG = WheelScollView.class.getSimpleName();

    List items;
    private LinearLayout itemContainer;

    private Context context;

    private OnWheelChangedListener listener;

    int viewWidth;

	public WheelScollView(Context context) {
		super(context);
		init(context);
	}
	
	public WheelScollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelScollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private TextView createItemView(String item) {
		TextView tv = new TextView(context);
		tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		tv.setSingleLine(true);

		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tv.setText(item);
		tv.setGravity(Gravity.CENTER);

		int padding = DensityUtil.dp2px(context, 10);
		tv.setPadding(padding , padding, padding, padding);

        // Only the first item is measured, and its height sizes both the container and this view,
        // whose layout params must be LinearLayout.LayoutParams.
        if(itemHeight == 0) {
			itemHeight = ViewUtil.measureHeight(tv);
			itemContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight * visibleCount));
			
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
			this.setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * visibleCount));
        }
        
		return tv;
	}
	
	/**
	 * With 40 px rows and offset 1, scrollY 95 gives a remainder of 15 and highlights child 3. A
	 * scrollY of 110 gives a remainder of 30, more than half a row, and highlights child 4.
	 */
	private void highlightItem(int scrollY) {
		int index = scrollY / itemHeight + offset;
		int n = scrollY % itemHeight;
		int i = scrollY / itemHeight;
		if (n == 0) { // exactly
			index = offset+i;
		} else if (n  > itemHeight / 2){
			index = offset+i +1;
		}
		
		int count = itemContainer.getChildCount();
		for (int j = 0; j < count; j++) {
			TextView tv = (TextView) itemContainer.getChildAt(j);
			if (tv == null) {
				break;
			}
			
			if (index == j) {
				tv.setTextColor(Color.parseColor("#eb5a46"));
			} else {
				tv.setTextColor(Color.parseColor("#333333"));
			}
		}
	}
	
    private void init(Context context) {
    	this.context = context;
    	
        setVerticalScrollBarEnabled(false);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single child, so all rows live in this container.
        this.addView(itemContainer);

        scrollTask = new ScrollChecker(this);
    }
    
    private void buildItems() {
    	visibleCount = offset * 2 + 1;
    	itemContainer.removeAllViews();
    	for (int i = 0; i < this.items.size(); i++) {
			itemContainer.addView(createItemView((String)items.get(i)));
		}
		
		// Highlights child offset, the first real item, before any scroll.
		highlightItem(0);
    }
    
    int itemHeight = 0;

    private int scrollDirection = -1;

	/**
	 * With offset 1 and 40 px rows, the lines sit at 40 and 80.
	 */
	int[] getLineBounds() {
        if (this.lineBounds == null) {
            this.lineBounds = new int[2];
            this.lineBounds[0] = this.itemHeight * this.offset;
            this.lineBounds[1] = (this.offset + 1) * this.itemHeight;
        }
        return this.lineBounds;
    }

	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        highlightItem(t);
        
        if (t > oldt) {
            this.scrollDirection = 1;
        } else {
            this.scrollDirection = 0;
        }
    }
	
	/**
	 * Reinstalls the line background so it uses the new width.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        setBackgroundDrawable(null);
    }
	
	/**
	 * The index passed counts the leading blank rows, and the text is the entry at that index in
	 * the padded list.
	 */
	final void notifySelected() {
        if (this.listener != null) {
            this.listener.onItemSelected(this.selectedIndex,
                    (String) this.items.get(this.selectedIndex));
        }
    }
	
	/**
	 * ScrollChecker compares lastScrollY with the later position to tell whether scrolling has
	 * stopped.
	 */
	public void scheduleScrollCheck() {
        this.lastScrollY = getScrollY();
        postDelayed(this.scrollTask, this.scrollDelay);
    }
	
	/**
     * Override this definition to slow down the flow!
     */
    public void fling(int velocityY)
    {
        // Cuts the fling speed to a third.
        super.fling(velocityY / 3);
    }
    
    public boolean onTouchEvent(MotionEvent ev) {
    	if (ev.getAction() == MotionEvent.ACTION_UP) {
            scheduleScrollCheck();
    	}
    	return super.onTouchEvent(ev);
    }
    
    /**
     * The argument is ignored, and a LineDrawable is always installed. viewWidth falls back to the
     * display width, which needs an Activity context.
     */
    public void setBackgroundDrawable(Drawable background) {
    	if(viewWidth == 0) {
    		viewWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    	}
    	
    	if(linePaint == null) {
	        this.linePaint = new Paint();
	        linePaint.setColor(Color.parseColor("#cccccc"));
	        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 1));
    	}
        super.setBackgroundDrawable(new LineDrawable(this));
    }

    /**
     * The caller's list is copied; for example, [A, B] with offset 1 becomes ["", A, B, ""].
     */
    public void setItems(List list) {
    	if(this.items == null) {
    		this.items = new ArrayList();
    	}
    	
    	items.clear();
    	
		this.items.addAll(list);

		// offset
		for (int i = 0; i < this.offset; i++) {
			this.items.add(0, "");
			this.items.add("");
		}
		
		buildItems();
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setSeletion(int position) {
		this.selectedIndex = position + this.offset;
		// Posted rather than run at once, so it uses itemHeight as it stands when the message
		// runs.
		post(new SmoothScrollTask(this, position));
	}

	/**
	 * Zero-based among the real items, as setSeletion takes it.
	 */
	public int getSeletedIndex() {
		return this.selectedIndex - this.offset;
	}

	public void setOnWheelViewListener(OnWheelChangedListener onWheelViewListener) {
		this.listener = onWheelViewListener;
	}

}
