/*
 * Starts lightAnimation2 on recordLight2, but only if the fragment's lightAnimating flag is still
 * set when this runs.
 */
package com.zenvivel.venus.ui.gankv3;

class ShowThirdIconRunnable implements Runnable {
    final LookForPersonFragment gankFragment;

    ShowThirdIconRunnable(LookForPersonFragment fragment) {
        gankFragment = fragment;
    }

    @Override
    public void run() {
        if (gankFragment.lightAnimating) {
            gankFragment.recordLight2.startAnimation(gankFragment.lightAnimation2);
        }
    }
}
