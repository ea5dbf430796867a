/*
 * GankTopicsFragment's hint listener posts this with a 5 s delay. When it runs, it starts the
 * hint's slide-out through GankTopicsFragment.hideHint.
 */
package com.zenvivel.venus.ui.gankv3;

class DelayedHideRunnable implements Runnable {
    final HideAnimationListener owner;

    DelayedHideRunnable(HideAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        GankTopicsFragment.hideHint(owner.owner, owner.view);
    }
}
