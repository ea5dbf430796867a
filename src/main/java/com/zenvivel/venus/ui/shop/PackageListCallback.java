package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/** Loads the next page of the package when the list is pulled past its end. */
class PackageListCallback implements PullStateListener {
    final GetPackageActivity activity;

    PackageListCallback(GetPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean down) {
        if (!down) {
            activity.loadPackages(false);
        }
    }
}
