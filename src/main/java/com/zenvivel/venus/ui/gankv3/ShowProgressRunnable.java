/*
 * Swaps GetGankStep2Fragment's loading view for its progress bar. Being a Runnable, it can be
 * posted to a handler to run later.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class ShowProgressRunnable implements Runnable {

    final GetGankStep2Fragment fragment;

    ShowProgressRunnable(GetGankStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
