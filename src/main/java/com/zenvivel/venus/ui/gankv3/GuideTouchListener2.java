/*
 * Touch listener that consumes every event by returning true, so nothing under the view receives
 * it.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener2 implements View.OnTouchListener {
	final GuideFragment2 fragment;

	GuideTouchListener2(GuideFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
}
