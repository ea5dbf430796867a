/*
 * Returns true for every touch on the guide's root view, consuming all touch events so none reach
 * the views below.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class GankGuideTouchListener implements OnTouchListener {
    final GankGuideFragment fragment;

    GankGuideTouchListener(GankGuideFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
