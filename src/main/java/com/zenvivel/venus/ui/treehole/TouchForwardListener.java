/*
 * Passes every touch on its view to the activity's gesture detector and always returns true, so
 * the view keeps getting the rest of each gesture.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.MotionEvent;
import android.view.View;

class TouchForwardListener implements View.OnTouchListener {
	final TreeHoleActivity activity;
	TouchForwardListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.gestureDetector.onTouchEvent(event);
		return true;
	}
	
}
