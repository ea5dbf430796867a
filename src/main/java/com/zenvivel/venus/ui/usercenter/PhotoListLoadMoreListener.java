/*
 * When the photo list finishes scrolling, asks the activity to load photos by calling
 * loadPhotos(true).
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class PhotoListLoadMoreListener implements ScrollFinishListener {

    final UserPhotolistActivity activity;

    PhotoListLoadMoreListener(final UserPhotolistActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onScrollFinished(AbsListView listView) {
        activity.loadPhotos(true);
    }

}
