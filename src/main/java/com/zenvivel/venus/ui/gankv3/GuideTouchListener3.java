/*
 * Removes the guide fragment by its tag on any touch of the guide's root view. Returning true
 * consumes the touch.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener3 implements View.OnTouchListener {

	final NewTopicsGuideFragment owner;

	GuideTouchListener3(NewTopicsGuideFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		owner.removeFragment("newtopics_guide");
		return true;
	}

}
