/*
 * Consumes every touch on the view it is attached to by returning true, so none reaches views
 * underneath; the owner is only stored.
 */
package com.zenvivel.venus.ui.chat;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {
    final ChatGuideFragment owner;

    GuideTouchListener(ChatGuideFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true; // Guide页面拦截所有touch消息
    }
}
