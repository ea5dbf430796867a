/*
 * When run, starts lightAnimation1 on lightImage1 only while isLightRunning is set, so a late
 * delayed post has no effect.
 */
package com.zenvivel.venus.ui.usercenter;

class SecondAnimationRunnable implements Runnable {
    final UserUploadphotoActivity activity;

    SecondAnimationRunnable(UserUploadphotoActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        if (activity.isLightRunning)
            activity.lightImage1.startAnimation(activity.lightAnimation1);
    }
}
