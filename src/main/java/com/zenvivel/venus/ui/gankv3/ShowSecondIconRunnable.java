/*
 * Starts lightAnimation1 on recordLight1, but only if the fragment's lightAnimating flag is still
 * set when this runs.
 */
package com.zenvivel.venus.ui.gankv3;

class ShowSecondIconRunnable implements Runnable {
    final LookForPersonFragment gankFragment;

    ShowSecondIconRunnable(LookForPersonFragment fragment) {
        gankFragment = fragment;
    }

    @Override
    public void run() {
        if (gankFragment.lightAnimating) {
            gankFragment.recordLight1.startAnimation(gankFragment.lightAnimation1);
        }
    }
}
