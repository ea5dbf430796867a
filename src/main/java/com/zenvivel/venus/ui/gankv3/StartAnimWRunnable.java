package com.zenvivel.venus.ui.gankv3;

/**
 * Starts light1Anim on light1View only while the fragment is recording, so running it after
 * recording stops has no effect.
 */
class StartAnimWRunnable implements Runnable {

    final GetGankStep2Fragment fragment;

    StartAnimWRunnable(GetGankStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.recording) {
            fragment.light1View.startAnimation(fragment.light1Anim);
        }
    }

}
