/*
 * Draws a tab row with an indicator bar under the selected tab that slides to follow a ViewPager.
 * Tabs are added as equal-width views in an inner row. The view registers itself as the pager's
 * page-change listener and passes each event on to an optional outside listener. A page selection
 * updates lastPos and indicatorX and starts a scroller animation that onDraw follows frame by
 * frame. onLayout recomputes the bar's position from the first tab's size, and lastPos survives
 * recreation through the saved-state class.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

public class AnimTabsView extends LinearLayout implements
		android.support.v4.view.ViewPager.OnPageChangeListener, OnClickListener {

	private LinearLayout tabContainer;

	private NinePatch selectedPatch;

	private NinePatch unselectedPatch;

	private Bitmap selectedBitmap;

	private Bitmap unselectedBitmap;

	private ViewPager viewPager;

	private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;

	private int lastPos;

	/**
	 * indicatorX is the right edge of the selected tab and indicatorY is the bottom of the tab
	 * row. The bar spans from indicatorX - firstTabRight to indicatorX.
	 */
	private int indicatorX;
	private int indicatorY;

	private int tabCount;

	/**
	 * Right edge of the first tab, used as the width of one tab because every tab takes an equal
	 * share of the row.
	 */
	private int firstTabRight;

	private FlingScroller scroller;

	private Rect drawRect;

	public AnimTabsView(Context context) {
		this(context, null);
	}

	public AnimTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// LinearLayout skips onDraw when it has no background; without this call the bar would
		// never be drawn.
		setWillNotDraw(false);
		setOrientation(LinearLayout.VERTICAL);

		lastPos = 0;
		indicatorX = 0;
		indicatorY = 0;
		tabCount = 0;

		selectedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.actionbar_labbg_on);
		selectedPatch = new NinePatch(selectedBitmap,
				selectedBitmap.getNinePatchChunk(), null);
		unselectedBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.actionbar_labbg_off);
		unselectedPatch = new NinePatch(unselectedBitmap,
				unselectedBitmap.getNinePatchChunk(), null);

		drawRect = new Rect();

		scroller = new FlingScroller(context, new DecelerateInterpolator());

		tabContainer = new LinearLayout(context);
		tabContainer.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(40.0F, getContext())));
		tabContainer.setBackgroundColor(getResources().getColor(R.color.white));
		addView(tabContainer);

		// An empty spacer as tall as the unselected bar, which gives the strip drawn below the tab
		// row its own room.
		View v = new View(context);
		v.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				unselectedBitmap.getHeight()));
		addView(v);
	}

	public void setAnimTabBackground(int res) {
		if (tabContainer != null) {
			tabContainer.setBackgroundResource(res);
		}
	}

	public void addTab(String text) {
		RelativeLayout tab = (RelativeLayout) View.inflate(getContext(),
				R.layout.anim_tab_item, null);
		// The tag is the tab's index, which onClick reads back. tabCount is raised here so that
		// getTabAt can reach the new tab.
		tab.setTag(tabCount++);
		((TextView) tab.findViewById(R.id.tab_text)).setText(text);
		tab.setOnClickListener(this);
		// Zero width with weight 1 gives every tab an equal share of the row's width.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		tabContainer.addView(tab, lp);

		// The first tab added starts with its label selected, which matches the initial lastPos of
		// 0.
		if (tabCount == 1) {
			((TextView) tab.findViewById(R.id.tab_text)).setSelected(true);
		}
	}

	public void setViewPager(ViewPager viewpager) {
		this.viewPager = viewpager;
		// This replaces any page-change listener already set on the pager, so outside code gets
		// page events through setOnPageChangeListener on this view instead.
		viewPager.setOnPageChangeListener(this);
	}

	public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// While computeScrollOffset returns true, the animation's current x stands in for
		// indicatorX. The invalidate at the end asks for another frame until the animation
		// finishes.
		if (scroller != null && scroller.computeScrollOffset()) {
			int curX = scroller.getCurrX();
			int curY = scroller.getCurrY();

			// Draws three strips: unselected from the left edge up to the bar, unselected from the
			// bar to the right edge, and the selected patch over the bar itself.
			drawRect.set(0, curY, curX - firstTabRight, curY
					+ unselectedBitmap.getHeight());
			unselectedPatch.draw(canvas, drawRect);

			drawRect.set(curX, curY, getWidth(), curY
					+ unselectedBitmap.getHeight());
			unselectedPatch.draw(canvas, drawRect);

			drawRect.set(curX - firstTabRight, indicatorY, curX, indicatorY
					+ selectedBitmap.getHeight());
			selectedPatch.draw(canvas, drawRect);

			invalidate();
		} else {
			// Example with three 100px tabs and lastPos 1: indicatorX is 200 and firstTabRight is
			// 100. The unselected strips span 0-100 and 200-300, and the selected bar spans
			// 100-200.
			drawRect.set(0, indicatorY, indicatorX - firstTabRight, indicatorY
					+ unselectedBitmap.getHeight());
			unselectedPatch.draw(canvas, drawRect);

			drawRect.set(indicatorX, indicatorY, getWidth(), indicatorY
					+ unselectedBitmap.getHeight());
			unselectedPatch.draw(canvas, drawRect);

			drawRect.set(indicatorX - firstTabRight, indicatorY, indicatorX,
					indicatorY + selectedBitmap.getHeight());
			selectedPatch.draw(canvas, drawRect);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		View v = tabContainer.getChildAt(0);
		if (v != null) {
			// Recomputed on every layout so that a restored lastPos or a new width still puts the
			// bar under the right tab. For example, lastPos 2 with 100px tabs gives 100 + 2*100 =
			// 300.
			int pos = lastPos > 0 ? lastPos : 0;
			indicatorX = v.getRight() + pos * v.getWidth();

			firstTabRight = v.getRight();
			indicatorY = v.getBottom();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	// A page became selected: highlight its tab and animate the indicator there
	@Override
	public void onPageSelected(int position) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
		View v = getTabAt(position);
		if (v != null) {
			((TextView) v.findViewById(R.id.tab_text)).setSelected(true);

			// The distance is counted in whole tabs: moving from tab 0 to tab 2 with 100px tabs
			// gives 200.
			int distX = (position - lastPos) * v.getWidth();
			// Started from the old indicatorX before that value is advanced below, so the
			// animation runs from the old tab to the new one.
			scroller.startScroll(indicatorX, indicatorY, distX, 0, 400);

			View p = getTabAt(lastPos);
			if (p != null) {
				((TextView) p.findViewById(R.id.tab_text)).setSelected(false);
			}

			// The target is stored at once, and onDraw uses it after the animation ends.
			indicatorX += distX;
			indicatorY += 0;
			lastPos = position;

			invalidate();
		}
	}

	private View getTabAt(int pos) {
		// Positions outside 0..tabCount-1 return null, so onPageSelected ignores them after
		// forwarding the event.
		if (pos >= 0 && pos < tabCount) {
			return tabContainer.getChildAt(pos);
		}
		return null;
	}

	public int getLastPos() {
		return lastPos;
	}

	@Override
	public void onClick(View view) {
		if (view.getTag() != null) {
			int position = (Integer) view.getTag();

			// Asking the pager for its current page again reports no selection. A tap on the
			// active tab therefore goes straight to the outside listener, and the bar stays where
			// it is.
			if (viewPager.getCurrentItem() == position) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			} else {
				viewPager.setCurrentItem(position);
			}
		}
	}

	// Persistence
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		AnimTabsView$SavedState ss = new AnimTabsView$SavedState(superState);
		ss.lastPos = lastPos;
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Assumes the state came from onSaveInstanceState above. The restored lastPos places the
		// bar at the next layout.
		AnimTabsView$SavedState ss = (AnimTabsView$SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		lastPos = ss.lastPos;
	}
}
