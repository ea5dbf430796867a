package com.zenvivel.venus.ui.commune;

import android.support.v4.view.cf;

class PhotoPageChangeListener extends cf {
    final CommunePhotosActivity activity;

    PhotoPageChangeListener(CommunePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(int i) {
        // Each call loads photo i into its prebuilt page again, with no check for an earlier load.
        activity.loadPhoto(activity.adapter.getPageView(i), activity.photoUrls.get(i));
        super.a_(i);
    }
}
