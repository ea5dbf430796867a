package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

/** Pull to refresh on the package list reloads it from the first page. */
class PackageRefreshListener implements ScrollFinishListener {
    final GetPackageActivity activity;

    PackageRefreshListener(GetPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        activity.loadPackages(true);
    }
}
