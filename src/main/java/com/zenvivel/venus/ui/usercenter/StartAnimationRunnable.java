/*
 * Starts the second light animation when run, but only if isLightRunning is still set, so a stop
 * before it runs skips it.
 */
package com.zenvivel.venus.ui.usercenter;

class StartAnimationRunnable implements Runnable {
    final UserUploadphotoActivity activity;

    StartAnimationRunnable(final UserUploadphotoActivity _activity) {
        activity = _activity;
    }

    @Override
    public void run() {
        if(activity.isLightRunning) {
            activity.lightImage2.startAnimation(activity.lightAnimation2);
        }
    }
}
