package com.zenvivel.venus.ui.commune;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CommunePhotosActivity activity;

    PhotoPageChangeListener(CommunePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Each call loads that photo into its prebuilt page again, with no check for an earlier load.
        activity.loadPhoto(activity.adapter.getPageView(position), activity.photoUrls.get(position));
        super.onPageSelected(position);
    }
}
