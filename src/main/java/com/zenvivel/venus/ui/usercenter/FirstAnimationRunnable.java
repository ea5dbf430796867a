/*
 * When run, starts lightAnimation3 on lightImage3 only while isLightRunning is set, so a late
 * delayed post has no effect.
 */
package com.zenvivel.venus.ui.usercenter;

class FirstAnimationRunnable implements Runnable {
    final UserUploadphotoActivity activity;

    FirstAnimationRunnable(UserUploadphotoActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        if (activity.isLightRunning)
            activity.lightImage3.startAnimation(activity.lightAnimation3);
    }
}
