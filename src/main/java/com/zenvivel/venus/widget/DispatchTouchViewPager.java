/*
 * A ViewPager whose swiping is off until setDispatch(true) is called. While it is off, the pager
 * neither intercepts nor handles touches, so child views still get them and pages change only
 * through code.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DispatchTouchViewPager extends ViewPager {

	private boolean dispatchTouchEnabled = false;

	public DispatchTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (dispatchTouchEnabled) {
			return super.onTouchEvent(e);
		} else {
			// Returning false declines the gesture, so the event goes back up to the parent views.
			return false;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (dispatchTouchEnabled) {
			return super.onInterceptTouchEvent(e);
		} else {
			// Not intercepting lets child views receive the whole touch stream.
			return false;
		}
	}

	public void setDispatch(boolean disptach) {
		this.dispatchTouchEnabled = disptach;
	}

}
