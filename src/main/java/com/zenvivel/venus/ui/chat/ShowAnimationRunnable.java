/*
 * Shows the chat notice bar. It makes the layout visible before starting the animation so the
 * slide can be seen, then runs an 800 ms slide with offsets from -50dp to 0.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.zenvivel.venus.utli.CommonUtils;

/**
 * 提示栏显示动画
 *
 */
class ShowAnimationRunnable implements Runnable {

    final ChatActivity activity;

    ShowAnimationRunnable(ChatActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        activity.chatErrLayout.setVisibility(View.VISIBLE);
        TranslateAnimation trans = activity.createSlideAnimation(0f, 0f, CommonUtils.dpToPx(
            -50.0F, activity), 0f);
        trans.setDuration(800);
        activity.chatErrLayout.startAnimation(trans);
    }

}
