/*
 * Hides the chat notice bar and records false under "chat" in the "current_user" preferences. It
 * runs an 800 ms slide with offsets from 0 to -50dp, then marks the layout GONE right after the
 * animation starts.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;

/**
 * 提示栏隐藏动画
 *
 */
class HideAnimationRunnable implements Runnable {

    final ChatActivity activity;

    HideAnimationRunnable(ChatActivity owner) {
        activity = owner;
    }

    @Override
    public void run() {
        PrefsUtil.putBooleanPref(PrefsUtil.getPrefs(activity, "current_user"), "chat",
            Boolean.valueOf(false));
        TranslateAnimation trans = activity.createSlideAnimation(0f, 0f, 0f, CommonUtils.dpToPx(
            -50.0F, activity));
        trans.setDuration(800);
        activity.chatErrLayout.startAnimation(trans);
        activity.chatErrLayout.setVisibility(View.GONE);
    }

}
