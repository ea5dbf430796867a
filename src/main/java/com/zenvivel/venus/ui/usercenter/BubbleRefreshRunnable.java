/*
 * A Runnable that, when run, makes the home fragment's bubble view report a visit; it keeps no
 * state of its own.
 */
package com.zenvivel.venus.ui.usercenter;

class BubbleRefreshRunnable implements Runnable {

    final UserCenterHomeFragment home;

    BubbleRefreshRunnable(UserCenterHomeFragment home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.bubbleView.reportVisit();
    }

}
