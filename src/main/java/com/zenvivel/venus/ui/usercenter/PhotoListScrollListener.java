/*
 * Pull-state listener for the photo list: on each pull-state change it calls loadPhotos(false),
 * unless the adapter's getSelectedIndex() is 1, the value that also turns load-more off.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class PhotoListScrollListener implements PullStateListener {

    final UserPhotolistActivity activity;

    PhotoListScrollListener(final UserPhotolistActivity _activity) {
        activity = _activity;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean finishing) {
        if (activity.photoAdapter.getSelectedIndex() != 1) {
            activity.loadPhotos(false);
        }
    }
}
