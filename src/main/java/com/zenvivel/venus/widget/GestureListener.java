/*
 * Forwards gestures detected on a HorizontalListView back to that list. Down and fling go to the
 * list's own handlers, and a scroll adds its horizontal distance to nextX under the list's lock
 * before requesting layout. Taps and long presses are hit-tested against each child's on-screen
 * bounds to fire the click, select or long-click listeners for the first child hit.
 */
package com.zenvivel.venus.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView list;

	GestureListener(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return list.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return list.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		synchronized (list) {
			list.nextX += (int) distanceX;
		}
		list.requestLayout();

		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (isTouchInside(e, child)) {
				if (list.onItemClicked != null) {
					// The adapter position is leftViewIndex + 1 + i. For example, with
					// leftViewIndex -1 the third child (i 2) is position 2, and the same position
					// is used for getItemId.
					list.onItemClicked
							.onItemClick(list, child, list.leftViewIndex + 1 + i,
									list.adapter.getItemId(list.leftViewIndex + 1 + i));
				}
				if (list.onItemSelected != null) {
					list.onItemSelected.onItemSelected(list, child, list.leftViewIndex + 1 + i,
							list.adapter.getItemId(list.leftViewIndex + 1 + i));
				}
				break;
			}
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = list.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = list.getChildAt(i);
			if (isTouchInside(e, child)) {
				if (list.onItemLongClicked != null) {
					list.onItemLongClicked.onItemLongClick(list, child, list.leftViewIndex + 1 + i,
							list.adapter.getItemId(i + list.leftViewIndex + 1));
				}
				break;
			}
		}
	}

	/**
	 * Compares the event's raw screen coordinates with the child's screen rectangle, so scrolling
	 * and parent offsets need no separate correction.
	 */
	private boolean isTouchInside(MotionEvent e, View view) {
		Rect rect = new Rect();
		int[] coords = new int[2];
		view.getLocationOnScreen(coords);
		rect.set(coords[0], coords[1], coords[0] + view.getWidth(), coords[1]
				+ view.getHeight());
		return rect.contains((int) e.getRawX(), (int) e.getRawY());
	}
}
