/*
 * When run, calls togglePraise on the LookForPersonFragment it was created with.
 */
package com.zenvivel.venus.ui.gankv3;

class RefreshRunnable implements Runnable {
    final LookForPersonFragment gankFragment;

    RefreshRunnable(LookForPersonFragment fragment) {
        gankFragment = fragment;
    }

    @Override
    public void run() {
        gankFragment.togglePraise();
    }
}
