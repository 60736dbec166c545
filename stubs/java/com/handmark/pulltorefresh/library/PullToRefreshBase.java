// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library), which no
// registry serves: a small working replacement. A pull past the top of the content calls
// OnRefreshListener2.onPullDownToRefresh, a pull past its end onPullUpToRefresh; onRefreshComplete
// ends the refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the library, the content does not follow the finger and the labels are plain text views
 * with fixed text, and no mode or other option is read from the layout's attributes.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks.
	 */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(final PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(final PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_START = 1;
	private static final int PULL_END = 2;

	private final T refreshableView;
	private final TextView startLabel;
	private final TextView endLabel;
	private final int touchSlop;
	private final int pullThreshold;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> onRefreshListener2;
	private boolean refreshing;
	private int pulling = PULL_NONE;
	private float initialY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		startLabel = createLabel(context);
		endLabel = createLabel(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(startLabel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(endLabel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView createLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		label.setTextColor(0xFF666666);
		label.setVisibility(View.GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the content shows its first row, so a further pull down pulls past the top. */
	protected abstract boolean isReadyForPullStart();

	/** True when the content shows its last row, so a further pull up pulls past the end. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener2 = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void onRefreshComplete() {
		refreshing = false;
		pulling = PULL_NONE;
		startLabel.setVisibility(View.GONE);
		endLabel.setVisibility(View.GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			pulling = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			startPullIfReady(event.getY() - initialY);
			break;
		}
		return pulling != PULL_NONE;
	}

	private void startPullIfReady(float dy) {
		if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
			pulling = PULL_START;
		} else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
			pulling = PULL_END;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing || mode == Mode.DISABLED) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached when the content did not take the touch (nothing in it to touch).
			initialY = event.getY();
			pulling = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pulling == PULL_NONE) {
				startPullIfReady(event.getY() - initialY);
			}
			if (pulling != PULL_NONE) {
				TextView label = pulling == PULL_START ? startLabel : endLabel;
				label.setVisibility(View.VISIBLE);
				if (Math.abs(event.getY() - initialY) >= pullThreshold) {
					label.setText("松开刷新");
				} else {
					label.setText(pulling == PULL_START ? "下拉刷新" : "上拉加载更多");
				}
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (pulling != PULL_NONE && Math.abs(event.getY() - initialY) >= pullThreshold) {
				// Unlike the library, which on release only starts refreshing when a listener is
				// set, this stub starts it with no listener too, and then stays refreshing until
				// onRefreshComplete is called.
				refreshing = true;
				TextView label = pulling == PULL_START ? startLabel : endLabel;
				label.setVisibility(View.VISIBLE);
				label.setText("正在加载...");
				if (onRefreshListener2 != null) {
					if (pulling == PULL_START) {
						onRefreshListener2.onPullDownToRefresh(this);
					} else {
						onRefreshListener2.onPullUpToRefresh(this);
					}
				}
			} else {
				onRefreshComplete();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			onRefreshComplete();
			return true;
		}
		return true;
	}
}
