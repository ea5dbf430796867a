/*
 * Handles the category list reply for ChannelClassifyActivity. The returned items are appended to
 * categoryLoader, and on both success and error load more is re-enabled and the pull spinner
 * stopped. Unlike the blacklist callback, it never clears first and shows no message on error.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmGetcategory;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

class ClassifyLoadCallback extends ApiAsyncTask<FmGetcategory> {
    final ChannelClassifyActivity activity;

    ClassifyLoadCallback(ChannelClassifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(FmGetcategory data) {
        super.onSuccess(data);
        ArrayList<FmGetcategory.FmGetcategoryData> itemList = data.getData();
        // Items are appended, so a repeat load adds onto whatever categoryLoader already holds.
        activity.categoryLoader.addAll(itemList);
        // The spinner is stopped and the list shown on both success and error.
        activity.listFragment.getPullToRefresh().onRefreshComplete();
        activity.listFragment.setLoadMoreEnabled(true);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        activity.listFragment.setLoadMoreEnabled(true);
        activity.listFragment.getPullToRefresh().onRefreshComplete();
    }
}
