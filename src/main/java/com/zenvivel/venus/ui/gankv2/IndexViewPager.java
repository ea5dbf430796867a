/*
 * A ViewPager that declines to intercept touches landing on certain swipeable views inside the
 * current page fragment, so those inner views keep the gesture instead of the outer pager changing
 * pages. setFragment must be given the shown page's fragment; until then, or while that fragment
 * has no view, it behaves like a plain ViewPager.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvivel.venus.R;

public class IndexViewPager extends ViewPager {
	public IndexViewPager(Context context) {
		this(context, null);
	}
	
	public IndexViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * The fragment whose view is searched for inner swipe views; set through setFragment.
	 */
	Fragment pageFragment;
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (pageFragment != null) {
			// Leave touches on the fragment's own swipeable views to those views
			View fragmentView = pageFragment.getView();
			if (fragmentView != null) {
				// Each id is looked up in turn, and ids the current fragment's layout lacks are
				// skipped.
				int[] viewIds = new int[] {
						R.id.focus_viewpager, 
						R.id.dialect_header_viewpager,
						R.id.dialect_header_signwall };
				for (int viewId : viewIds) {
					View swipeView = fragmentView.findViewById(viewId);
					if (swipeView != null) {
						int[] screenPos = new int[2];
						// Screen coordinates are compared with the event's raw coordinates, which
						// are also screen-relative, so nesting offsets do not matter. For example,
						// a view at (0,200) that is 720x300 gives the rect (0,200,720,500), and a
						// touch at raw y 350 is left to that view.
						swipeView.getLocationOnScreen(screenPos);
						Rect rect = new Rect( 
							screenPos[0], 
							screenPos[1], 
							screenPos[0] + swipeView.getWidth(), 
							screenPos[1] + swipeView.getHeight());
						if (rect.contains((int)event.getRawX(), (int)event.getRawY())) {
							return false;
						}
					}
				}
			}
		}
	    return super.onInterceptTouchEvent(event);
    }
	
	public void setFragment(Fragment f) {
		pageFragment = f;
	}
}
