package com.zenvivel.venus.ui.usercenter;

class BubbleRefreshRunnable implements Runnable {

    final UserHomeFragment home;

    BubbleRefreshRunnable(UserHomeFragment home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.bubbleView.reportVisit();
    }

}
