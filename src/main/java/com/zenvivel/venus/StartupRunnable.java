/*
 * Runs the startup work on BackgroundTasks in order: it refreshes game info and friends when they
 * are stale, then requests the loading info.
 */
package com.zenvivel.venus;

class StartupRunnable implements Runnable {
    final BackgroundTasks activity;

    StartupRunnable(BackgroundTasks backgroundTasks) {
        this.activity = backgroundTasks;
    }

    @Override
    public void run() {
        this.activity.refreshGameInfoIfStale();
        this.activity.refreshFriendsIfStale();
        this.activity.requestLoadingInfo();
    }

}
