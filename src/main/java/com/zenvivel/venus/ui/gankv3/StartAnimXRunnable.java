package com.zenvivel.venus.ui.gankv3;

/**
 * Starts light2Anim on light2View only while the fragment is recording, so running it after
 * recording stops has no effect.
 */
class StartAnimXRunnable implements Runnable {

    final GetGankStep2Fragment fragment;

    StartAnimXRunnable(GetGankStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.recording) {
            fragment.light2View.startAnimation(fragment.light2Anim);
        }
    }
}
