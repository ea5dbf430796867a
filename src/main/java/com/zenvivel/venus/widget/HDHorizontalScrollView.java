package com.zenvivel.venus.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of adapter cells that scrolls sideways, with press, click and long-press handling like a
 * list (PendingPressRunnable, PerformClickRunnable, ResetPressRunnable, LongPressCheck) and cells
 * reused through a {@link ViewRecycler}.
 *
 * touchMode: -1 at rest, 0 finger down, 1 tap seen (pressed), 2 waiting for a long press or
 * done, 3 scrolling.
 */
public class HDHorizontalScrollView extends AdapterView<ListAdapter> {

	static final int TOUCH_MODE_REST = -1;
	static final int TOUCH_MODE_SCROLL = 3;

	ListAdapter adapter;
	boolean dataChanged;
	int itemCount;
	int oldItemCount;
	boolean hasStableIds;
	int selectedPosition = INVALID_POSITION;
	long selectedRowId = INVALID_ROW_ID;
	int nextSelectedPosition = INVALID_POSITION;
	long nextSelectedRowId = INVALID_ROW_ID;
	boolean needSync;
	int firstPosition;
	int motionPosition = INVALID_POSITION;
	int touchMode = TOUCH_MODE_REST;
	Runnable touchModeReset;
	int layoutMode;
	Drawable selector;

	private final ViewRecycler recycler = new ViewRecycler(this);
	private DataSetObserver dataObserver;
	private com.zenvivel.venus.widget.OnScrollChangeListener scrollChangeListener;
	private Runnable pendingCheckForTap;
	private LongPressCheck pendingCheckForLongPress;
	private int itemMargin;
	private int contentWidth;
	private float motionX;
	private final int touchSlop;

	public HDHorizontalScrollView(Context context) {
		this(context, null);
	}

	public HDHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setClickable(true);
		setWillNotDraw(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null && dataObserver != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		recycler.clearScrap();
		removeAllViewsInLayout();
		this.adapter = adapter;
		oldItemCount = itemCount;
		itemCount = adapter != null ? adapter.getCount() : 0;
		firstPosition = 0;
		scrollTo(0, 0);
		if (adapter != null) {
			hasStableIds = adapter.hasStableIds();
			recycler.setViewTypeCount(adapter.getViewTypeCount());
			dataObserver = new AdapterDataObserver(this);
			adapter.registerDataSetObserver(dataObserver);
		}
		dataChanged = true;
		requestLayout();
	}

	public void setItemMargin(int margin) {
		itemMargin = margin;
		requestLayout();
	}

	public void setSelector(Drawable selector) {
		this.selector = selector;
	}

	@Override
	public View getSelectedView() {
		return selectedPosition == INVALID_POSITION ? null : getChildAt(selectedPosition - firstPosition);
	}

	@Override
	public void setSelection(int position) {
		View child = getChildAt(position - firstPosition);
		if (child != null) {
			scrollTo(clampScroll(child.getLeft()), 0);
		}
		selectedPosition = position;
		selectedRowId = adapter != null && position >= 0 && position < itemCount ? adapter.getItemId(position) : INVALID_ROW_ID;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren();
	}

	/** Binds every cell through the recycler and places them left to right. */
	void layoutChildren() {
		if (adapter == null) {
			removeAllViewsInLayout();
			return;
		}
		itemCount = adapter.getCount();
		recycler.fillActiveViews(getChildCount(), firstPosition);
		recycler.moveActiveToScrap();
		detachAllViewsFromParent();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int left = getPaddingLeft();
		for (int position = 0; position < itemCount; position++) {
			View scrap = recycler.getScrapView(position);
			View child = adapter.getView(position, scrap, this);
			ViewGroup.LayoutParams p = child.getLayoutParams();
			ItemLayoutParams lp = p instanceof ItemLayoutParams ? (ItemLayoutParams) p
					: p != null ? new ItemLayoutParams(p)
							: new ItemLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.viewType = adapter.getItemViewType(position);
			if (child == scrap) {
				attachViewToParent(child, position, lp);
			} else {
				if (scrap != null) {
					recycler.addScrapView(scrap, position);
				}
				addViewInLayout(child, position, lp, true);
			}
			int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(Math.max(height, 0), lp.height == ViewGroup.LayoutParams.MATCH_PARENT
							? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
			child.measure(widthSpec, heightSpec);
			int top = getPaddingTop() + Math.max(0, (height - child.getMeasuredHeight()) / 2);
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			left += child.getMeasuredWidth() + itemMargin;
		}
		contentWidth = left - itemMargin + getPaddingRight();
		dataChanged = false;
		needSync = false;
		scrollTo(clampScroll(getScrollX()), 0);
		if (scrollChangeListener != null) {
			post(new ScrollRunnable(this));
		}
	}

	/** Runs once the data has settled: tells the scroll listener what is shown. */
	void handlePendingUpdate() {
		if (scrollChangeListener != null) {
			scrollChangeListener.onScrolled(this, firstPosition, getChildCount(), itemCount);
		}
	}

	/** Keeps the scroll where it is across a data change. */
	void rememberSyncState() {
		needSync = getChildCount() > 0;
	}

	void positionSelector(int position, View child) {
		if (selector != null && child != null) {
			selector.setBounds(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
			selector.setState(getDrawableState());
			invalidate();
		}
	}

	void postCheckForLongPress() {
		if (pendingCheckForLongPress == null) {
			pendingCheckForLongPress = new LongPressCheck(this);
		}
		pendingCheckForLongPress.recordAttachCount();
		postDelayed(pendingCheckForLongPress, ViewConfiguration.getLongPressTimeout());
	}

	boolean performLongPress(View child, int position, long id) {
		OnItemLongClickListener listener = getOnItemLongClickListener();
		boolean handled = listener != null && listener.onItemLongClick(this, child, position, id);
		if (handled) {
			performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
		}
		return handled;
	}

	private int clampScroll(int x) {
		return Math.max(0, Math.min(x, contentWidth - getWidth()));
	}

	private int positionAt(float x) {
		int contentX = (int) x + getScrollX();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (contentX >= child.getLeft() && contentX < child.getRight()) {
				return firstPosition + i;
			}
		}
		return INVALID_POSITION;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			motionX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - motionX) > touchSlop) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!isEnabled()) {
			return isClickable() || isLongClickable();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			motionX = ev.getX();
			motionPosition = positionAt(ev.getX());
			if (motionPosition != INVALID_POSITION && !dataChanged) {
				touchMode = 0;
				if (pendingCheckForTap == null) {
					pendingCheckForTap = new PendingPressRunnable(this);
				}
				postDelayed(pendingCheckForTap, ViewConfiguration.getTapTimeout());
			}
			break;
		case MotionEvent.ACTION_MOVE: {
			float dx = motionX - ev.getX();
			if (touchMode != TOUCH_MODE_SCROLL && Math.abs(dx) > touchSlop) {
				cancelPress();
				touchMode = TOUCH_MODE_SCROLL;
			}
			if (touchMode == TOUCH_MODE_SCROLL) {
				scrollTo(clampScroll(getScrollX() + (int) dx), 0);
				motionX = ev.getX();
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if (touchMode >= 0 && touchMode <= 2 && motionPosition != INVALID_POSITION) {
				final View child = getChildAt(motionPosition - firstPosition);
				final PerformClickRunnable performClick = new PerformClickRunnable(this);
				performClick.position = motionPosition;
				performClick.recordAttachCount();
				if (child != null && touchMode < 2) {
					removeCallbacks(pendingCheckForTap);
					if (!dataChanged) {
						touchMode = 1;
						setPressed(true);
						child.setPressed(true);
						positionSelector(motionPosition, child);
						if (touchModeReset != null) {
							removeCallbacks(touchModeReset);
						}
						touchModeReset = new ResetPressRunnable(this, child, performClick);
						postDelayed(touchModeReset, ViewConfiguration.getPressedStateDuration());
						return true;
					}
				} else if (child != null && !dataChanged) {
					removeCallbacks(pendingCheckForLongPress);
					setPressed(false);
					child.setPressed(false);
					performClick.run();
				}
			}
			touchMode = TOUCH_MODE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			cancelPress();
			touchMode = TOUCH_MODE_REST;
			break;
		default:
			break;
		}
		return true;
	}

	private void cancelPress() {
		removeCallbacks(pendingCheckForTap);
		removeCallbacks(pendingCheckForLongPress);
		setPressed(false);
		View child = getChildAt(motionPosition - firstPosition);
		if (child != null) {
			child.setPressed(false);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (selector != null && isPressed()) {
			selector.draw(canvas);
		}
	}

	// Widened so the helpers of this package can reach them.

	@Override
	protected void removeDetachedView(View child, boolean animate) {
		super.removeDetachedView(child, animate);
	}

	@Override
	protected int getWindowAttachCount() {
		return super.getWindowAttachCount();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		return super.onSaveInstanceState();
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
	}
}
