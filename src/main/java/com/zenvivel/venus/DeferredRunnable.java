/*
 * A Runnable that calls requestLoadingInfo on the BackgroundTasks object it was given, and does
 * nothing else.
 */
package com.zenvivel.venus;

class DeferredRunnable implements Runnable {
    final BackgroundTasks activity;
    
    DeferredRunnable(BackgroundTasks backgroundTasks) {
        this.activity = backgroundTasks;
    }

    @Override
    public void run() {
        this.activity.requestLoadingInfo();
    }

}
