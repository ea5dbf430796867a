/*
 * Applies one page of the photo list response to the activity's grid adapter. It saves the paging
 * values, clears the adapter on a refresh, appends the photos, ends the pull-to-refresh state and
 * switches load-more on or off. On error it only reveals the list.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterPhotolist;
import com.zenvivel.venus.model.UsercenterPhotolist.UsercenterPhotolistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PhotoListCallback2 extends ApiAsyncTask<UsercenterPhotolist> {

    final UserPhotolistActivity activity;
    final boolean refresh;

    PhotoListCallback2(final UserPhotolistActivity _activity, Fragment fragment,
            final boolean _refresh) {
        super(fragment);
        activity = _activity;
        refresh = _refresh;
    }

    @Override
    protected void onError(int errType, String errMsg) {
        super.onError(errType, errMsg);
        activity.listFragment.setListShown(true);
    }

    @Override
    protected void onSuccess(UsercenterPhotolist resp) {
        super.onSuccess(resp);

        // Skips every view update once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }

        UsercenterPhotolistData d = resp.getData();
        activity.photoAdapter.setLastId(d.lastpage);
        activity.photoAdapter.setSinceId(d.maxid);
        activity.photoAdapter.setHighlightIndex(d.page);
        if (refresh) {
            activity.photoAdapter.clear();
        }

        // Adds the ids of at most the first four photos of each response to initialIdSum; e.g. ids
        // 10, 11, 12, 13, 14 add 46. The sum is not reset here, so later pages add to it too.
        for (int i = 0; (i < d.data.size()) && (i < 4); i++) {
            activity.initialIdSum += d.data.get(i).id_;
        }

        activity.listFragment.setListShown(true);
        activity.photoAdapter.addAll(d.data);

        activity.listFragment.getListView().onRefreshComplete();

        if (activity.photoAdapter.getSelectedIndex() != 1) {
            activity.listFragment.getListView().setOnLoadMoreListener(activity.scrollListener);
        } else {
            activity.listFragment.getListView().setOnLoadMoreListener(null);
        }

    }

}
