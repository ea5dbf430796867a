/*
 * Runnable that hides the activity's current progress bar; PhotoLoadListener posts it 100 ms after
 * setting a loaded bitmap.
 */
package com.zenvivel.venus.ui.commune;

import android.view.View;

class PhotoLoadHideTask implements Runnable {
    final PhotoLoadListener loadListener;

    PhotoLoadHideTask(PhotoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void run() {
        loadListener.activity.progressBar.setVisibility(View.GONE);
    }
}
