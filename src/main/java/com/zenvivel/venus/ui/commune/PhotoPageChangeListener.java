package com.zenvivel.venus.ui.commune;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CommunePhotosActivity activity;

    PhotoPageChangeListener(CommunePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // Each call loads photo i into its prebuilt page again, with no check for an earlier load.
        activity.loadPhoto(activity.adapter.getPageView(i), activity.photoUrls.get(i));
        super.onPageSelected(i);
    }
}
