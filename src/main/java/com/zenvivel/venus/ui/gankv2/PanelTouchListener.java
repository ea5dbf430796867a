/*
 * Drives a collapsible header from touch events. On each move it takes the finger's vertical
 * offset since the last move, adds it to the header bottom, clamps the result between
 * panel.pageOffset and panel.headerHeight, and calls panel.moveHeader. A downward drag is ignored
 * unless the current page reports isHeaderAtTop. On release, handleFling reads the tracked
 * velocity and may snap the header fully up or down. syncOtherPages then copies the resulting
 * offset to every page except the one showing.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

class PanelTouchListener implements View.OnTouchListener {

	/**
	 * Set at the first MOVE of a gesture, not at ACTION_DOWN. Used for the touch-slop test and for
	 * the fling distance.
	 */
	private int downX;

	private int downY;

	/**
	 * 记录开始滑动时header的高度，用于相对计算手指的滑动。
	 */
	private int startHeight;

	/**
	 * 手指滑动的Y坐标，用于相对计算手指的滑动。
	 */
	private int startY;

	/**
	 * 记录触摸滑动事件的滑动距离，如果有竖直方向的上滑或者下滑，且总距离不超过一定阈值，则认为手势不成立，不做处理， 仍然返回false并将事件传递给子控件。
	 */
	private int totalDistance;

	/**
	 * 手势是否已经开始。
	 */
	private boolean gestureStarted;
	
	/**
	 * 标志滚动事件是已开始。
	 */
	private boolean isDragging;

	/**
	 * 用于计算手指滑动的速度。
	 */
	private VelocityTracker velocityTracker;
	
	/**
	 * Supplies the header bounds: headerHeight is the largest bottom and pageOffset the smallest.
	 */
	final HeaderPagerFragment panel;

	PanelTouchListener(HeaderPagerFragment panel) {
		this.panel = panel;
		gestureStarted = false;
	}
	
	/**
	 * 记录滑动事件(按下开始，滑动偏移后)的画板高度与触碰点的Y坐标。
	 */
	private void recordStart(MotionEvent event) {
		startY = (int) event.getY();
		startHeight = panel.getHeaderBottom();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = false;
		trackVelocity(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isDragging = false;
			gestureStarted = false;
			totalDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!gestureStarted) {
				downX = (int) event.getX();
				downY = (int) event.getY();
				isDragging = false;
				gestureStarted = true;
				recordStart(event);
			}

			// recordStart runs on every move, so the offset is relative to the previous move. For
			// example, a previous y of 300 and a current y of 310 give +10, added to the header
			// bottom stored with that move.
			int scrollOffset = (int) event.getY() - startY;
			recordStart(event);
			if (scrollOffset > 0) {
				// 下拉时进行判断是否允许
				if (!panel.getCurrentFragment().isHeaderAtTop()) {
					break;
				}
			}
			
			// Dragging needs the header above its minimum and the finger past touchSlop from the
			// gesture's first move. ACTION_UP then becomes ACTION_CANCEL.
			if (panel.getHeaderBottom() > panel.pageOffset
					&& (Math.abs(event.getX() - downX) > panel.touchSlop || Math
							.abs(event.getY() - downY) > panel.touchSlop)) {
				isDragging = true;
			}

			// Example: headerHeight 600, startHeight 580, offset 40 gives 620, which is clamped to
			// 600. If the header is already at 600, nothing moves.
			int bottom = scrollOffset + startHeight;
			if (bottom >= panel.headerHeight) {
				// 已经超出最大高度
				if (panel.getHeaderBottom() >= panel.headerHeight) {
					break;
				}
				bottom = panel.headerHeight;
			}
			// The event is consumed only when the header stays strictly above pageOffset. At the
			// minimum, false is returned so the event is left to the child view.
			if (bottom <= panel.pageOffset) {
				// 已经低于最小高度
				if (panel.getHeaderBottom() <= panel.pageOffset) {
					break;
				}
				bottom = panel.pageOffset;
				consume = false;
			} else {
				consume = true;
			}
			panel.moveHeader(bottom);
			break;
		case MotionEvent.ACTION_UP:
			gestureStarted = false;
			if (isDragging) {
				event.setAction(MotionEvent.ACTION_CANCEL);
			}
			// handleFling returns true only for a fast upward swipe, so only then are the other
			// pages set to pageOffset.
			if (handleFling(event) && panel.getHeaderBottom() - panel.pageOffset > 0) {
				syncOtherPages(panel.pageOffset);
				break;
			}
			syncOtherPages(panel.getHeaderBottom());
			break;
		}
		return consume;
	}
	
	private void syncOtherPages(int height) {
		// tabCount is set by TabPagerAdapter2.
		for (int i=0;i<panel.tabCount;i++) {
			if (i != panel.pager.getCurrentItem()) {
				panel.getPageFragment(i).setHeaderOffset(height);
			}
		}
	}

	/**
	 * 处理快速滑动的手势
	 */
	private boolean handleFling(MotionEvent event) {
		boolean isFling = true;
		float y = event.getY();

		VelocityTracker tracker = velocityTracker;
		tracker.addMovement(event);
		// Units are pixels per 100 ms, capped at maxFlingVelocity; for example, 50 px in 100 ms
		// reads as 50, which is compared with dragThreshold.
		tracker.computeCurrentVelocity(100, panel.maxFlingVelocity);
		int velocity = (int) tracker.getYVelocity();
    	totalDistance += Math.abs(downY - y);

		// Needs both more than 25 px of travel and enough speed. A negative velocity means the
		// finger moved up.
		if (totalDistance > 25
				&& Math.abs(velocity) > panel.dragThreshold) {
			// 快速向下或者向上滑动
			if (velocity < 0) {
				// 快速上滑
				panel.moveHeader(panel.pageOffset);
			} else {
				// 快速下滑
				if (panel.getCurrentFragment().isHeaderAtTop()) {
					panel.moveHeader(panel.headerHeight);
				}
				isFling = false;
			}
		} else {
			isFling = false;
		}

		// Recycling here makes trackVelocity obtain a new tracker on the next event.
		releaseVelocityTracker();
		return isFling;
	}

	/**
	 * 触摸滑动时跟踪手势的瞬时速度。
	 */
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	/**
	 * 释放velocityTracker。
	 */
	private void releaseVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

}
