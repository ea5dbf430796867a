package com.zenvivel.venus.ui.gankv3;

/**
 * Starts light3Anim on light3View only while the fragment is recording, so running it after
 * recording stops has no effect.
 */
class StartAnimYRunnable implements Runnable {

    final GetGankStep2Fragment fragment;

    StartAnimYRunnable(GetGankStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.recording) {
            fragment.light3View.startAnimation(fragment.light3Anim);
        }
    }
}
