/*
 * Runnable that removes a location selector's hint view from layout when it runs; visibility 8 is
 * View.GONE, so the hint takes no space.
 */
package com.zenvivel.venus.ui.gankv3;

class HideViewRunnable implements Runnable {
    final LocationSelectorActivity activity;

    HideViewRunnable(LocationSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.hintView.setVisibility(8);
    }
}
