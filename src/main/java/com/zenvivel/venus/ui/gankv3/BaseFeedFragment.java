package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.content.Context;

import com.zenvivel.venus.model.Common$FeedHomeInfo;

/**
 * A feed list bound by GankFeedBinder (the user center's home feed): it remembers the feed item
 * last opened (position, resource id, feed type) so the result of its screen can be applied.
 */
public abstract class BaseFeedFragment extends GankFeedBinder<Common$FeedHomeInfo> {

    public Context context;
    public int clickedPosition = -1;
    public int clickedRid;
    public int clickedFtype;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /** The screen the list lives in. */
    public Context getHostContext() {
        return getActivity();
    }
}
