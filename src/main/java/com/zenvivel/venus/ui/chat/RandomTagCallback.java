/*
 * Receives a page of random tags and stores it as the fragment's randomTags, whose page number the
 * next request reuses. The refresh flag picks the drawing path: false on the first load runs
 * fillTagViews, which also binds the input and buttons, while true runs fillRandomTags. Empty or
 * missing data leaves the layout unchanged.
 */
package com.zenvivel.venus.ui.chat;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UtagsGetrandutags;
import com.zenvivel.venus.utli.ApiAsyncTask;

class RandomTagCallback extends ApiAsyncTask<UtagsGetrandutags> {
    final ChatTagFragment fragment;
    final boolean refresh;

    RandomTagCallback(ChatTagFragment outer, Fragment fragment, boolean refresh) {
        super(fragment);
        this.fragment = outer;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(UtagsGetrandutags result) {
        super.onSuccess(result);
        fragment.randomTags = result;
        if (fragment.randomTags.data != null && fragment.randomTags.data.list.size() > 0) {
            if (refresh) {
                fragment.fillRandomTags(fragment.randomTags.data.list);
            } else {
                fragment.fillTagViews(fragment.randomTags.data.list);
            }
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
    }
}
