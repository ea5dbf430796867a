/*
 * Starts lightAnimation3 on recordLight3, but only if the fragment's lightAnimating flag is still
 * set when this runs.
 */
package com.zenvivel.venus.ui.gankv3;

class ShowFirstIconRunnable implements Runnable {
    final LookForPersonFragment gankFragment;

    ShowFirstIconRunnable(LookForPersonFragment fragment) {
        gankFragment = fragment;
    }

    @Override
    public void run() {
        if (gankFragment.lightAnimating) {
            gankFragment.recordLight3.startAnimation(gankFragment.lightAnimation3);
        }
    }
}
