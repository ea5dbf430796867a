/*
 * Runs after the header is built: if the fragment's isDynamicHp flag is set, it rebinds the local
 * topic once and clears the flag.
 */
package com.zenvivel.venus.ui.gankv2;

class DelayedResetRunnable implements Runnable {
    final GankHeaderCallback owner;

    DelayedResetRunnable(GankHeaderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.isDynamicHp) {
            owner.owner.bindLocalTopic();
            owner.owner.isDynamicHp = false;
        }
    }
}
