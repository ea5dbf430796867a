/*
 * Receives one page of the channel blacklist and feeds it into the activity's blacklistLoader.
 * When the refresh flag given at construction is true, the loader is emptied before the page is
 * added; otherwise the page is appended to what is already shown. Success and failure both
 * re-enable load more and end the pull spinner, and a failure also shows the server message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUserblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BlacklistLoadCallback extends ApiAsyncTask<FmUserblacklist> {
    final ChannelBlacklistActivity activity;
    final boolean refresh;

    BlacklistLoadCallback(ChannelBlacklistActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FmUserblacklist data) {
        super.onSuccess(data);
        if (!activity.isFinishing()) {
            FmUserblacklist.FmUserblacklistData result = data.data;
            // Without this clear, a refresh would append a second copy of the entries already
            // listed.
            if (refresh) {
                activity.blacklistLoader.clear();
            }
            activity.blacklistLoader.addAll(result.items);
            // Both paths stop the pull spinner and show the list, so a failed request does not
            // leave it behind the progress view.
            activity.listFragment.getPullToRefresh().onRefreshComplete();
            activity.listFragment.setLoadMoreEnabled(true);
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (!activity.isFinishing()) {
            activity.listFragment.setLoadMoreEnabled(true);
            activity.listFragment.getPullToRefresh().onRefreshComplete();
            CommonUtils.showToast(activity, message);
        }
    }
}
