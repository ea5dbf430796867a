/*
 * Tab strip bound to a ViewPager. It draws edge bitmaps on either side of an indicator bitmap
 * under the tabs held in animTabs and forwards page callbacks to an optional listener. onLayout
 * takes the tab count and geometry from the first tab. onPageSelected moves scrollX by whole tab
 * widths and, when a FlingScroller is set, starts a 400 ms scroll that onDraw follows,
 * invalidating each frame until it ends. Clicking a view tagged with an Integer selects that page,
 * and currentPos survives save and restore.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 动画Tabs
 */
public class RadioAnimTabsView extends LinearLayout implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	public RelativeLayout animTabs;
	private ViewPager.OnPageChangeListener pageListener;
	private Bitmap edgeBitmap;
	private Bitmap indicatorBitmap;
	private Rect clipRect;
	private ViewPager viewPager;
	/**
	 * Right edge of the indicator when not animating: the first tab's right edge plus currentPos
	 * tab widths.
	 */
	private int scrollX;
	/**
	 * Added to both indicator edges in the static draw.
	 */
	private int scrollOffset;
	/** Indicator顶部 固定值 */
	private int tabBottom;
	/** 首个Tab的右边坐标 */
	private int lastTabRight;
	private int currentPos;
	private int tabCount;
	private FlingScroller scroller;

	protected RadioAnimTabsView(Context context) {
		super(context);
	}

	/**
	 * 设置背景
	 * 
	 * @param resId
	 */
	public void setAnimTabBackground(int resId) {
		if (animTabs != null) {
			animTabs.setBackgroundResource(resId);
		}
	}

	/**
	 * 绑定ViewPager
	 * 
	 * @param viewPager
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// ViewPager keeps a single listener here, replacing any earlier one, so other callers
		// should register through setOnPageChangeListener.
		this.viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 设置过度动画监听器
	 * 
	 * @param listener
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (scroller != null && scroller.computeScrollOffset()) {
			int currX = scroller.getCurrX();
			int currY = scroller.getCurrY();
			// While animating, the left edge bitmap runs from 0 to lastTabRight short of currX,
			// leaving that gap for the indicator.
			clipRect.set(0, currY, currX - lastTabRight, currY
					+ edgeBitmap.getHeight());
			canvas.drawBitmap(edgeBitmap, null, clipRect, null);

			// 绘制边----scrollX-----clipX--------
			clipRect.set(currX, currY, getWidth(), currY + edgeBitmap.getHeight());
			canvas.drawBitmap(edgeBitmap, null, clipRect, null);

			// 绘制Indicator-scrollX----------------
			clipRect.set(currX - lastTabRight, tabBottom, currX, tabBottom
					+ indicatorBitmap.getHeight());
			canvas.drawBitmap(indicatorBitmap, null, clipRect, null);
			// Invalidating from onDraw repeats drawing each frame until computeScrollOffset
			// returns false.
			invalidate();
		} else {
			// 绘制边
			clipRect.set(0, tabBottom, scrollX - lastTabRight, tabBottom
					+ edgeBitmap.getHeight());
			canvas.drawBitmap(edgeBitmap, null, clipRect, null);

			// 绘制边----scrollX-----clipX--------
			clipRect.set(scrollX, tabBottom, getWidth(),
					tabBottom + edgeBitmap.getHeight());
			canvas.drawBitmap(edgeBitmap, null, clipRect, null);

			// 绘制Indicator-scrollX----------------
			clipRect.set(scrollOffset + scrollX - lastTabRight, tabBottom,
					scrollOffset + scrollX, tabBottom
							+ indicatorBitmap.getHeight());
			canvas.drawBitmap(indicatorBitmap, null, clipRect, null);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int defaultPos = 0;
		super.onLayout(changed, l, t, r, b);
		if (animTabs == null) {
			return;
		}
		tabCount = animTabs.getChildCount();
		View firstTab = animTabs.getChildAt(0);
		if (firstTab != null) {
			// Negative currentPos is treated as defaultPos 0, which makes scrollX equal to the
			// first tab's right edge; the position restored from state is applied here.
			scrollX = (currentPos > 0 ? currentPos : defaultPos)
					* firstTab.getWidth() + firstTab.getRight();
			lastTabRight = firstTab.getRight();
			tabBottom = firstTab.getBottom();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
		View tabView = getTabView(position);
		// 当前选择tab
		if (tabView != null) {
			// The offset is the number of tabs moved times the selected tab's width. For example,
			// moving from 1 to 3 with 120 px tabs gives 240. scrollX jumps to the target while the
			// scroller animates toward it.
			int offset = (position - currentPos) * tabView.getWidth();
			if (scroller != null) {
				// Starts at the current scrollX with tabBottom as y, the y that onDraw uses for
				// both bitmaps while animating.
				scroller.startScroll(scrollX, tabBottom, offset, 0, 400);
			}

			View currTab = getTabView(currentPos);
			if (currTab != null) {
			}
			scrollX += offset;
			tabBottom += 0;
			currentPos = position;
			invalidate();
		}
	}

	public View getTabView(int position) {
		// Positions outside 0 to tabCount-1 return null; tabCount is only updated in onLayout.
		if (position >= 0 && position < tabCount) {
			return animTabs.getChildAt(position);
		}
		return null;
	}

	public int getLastPos() {
		return currentPos;
	}

	@Override
	public void onClick(View v) {
		// The tag must be an Integer page index. Tapping the current page re-sends onPageSelected
		// to the listener only, without moving the indicator.
		if (v.getTag() != null) {
			int position = (Integer) v.getTag();
			if (viewPager.getCurrentItem() == position) {
				if (pageListener != null) {
					pageListener.onPageSelected(position);
				}
			} else {
				viewPager.setCurrentItem(position);
			}
		}
	}

	/**
	 * 保存/恢复数据
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		// Only currentPos is saved; onLayout recomputes scrollX from it.
		Parcelable superState = super.onSaveInstanceState();
		SavedState savedState = new SavedState(superState);
		savedState.lastPos = currentPos;
		return savedState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast expects state produced by this class's onSaveInstanceState.
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentPos = savedState.lastPos;
	}

	static class SavedState extends BaseSavedState {
		@SuppressWarnings("unused")
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
		int lastPos;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			lastPos = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(lastPos);
		}
	}
}
