/*
 * Applies one page of liked-by users to ChannelLikeActivity. The paging values go to the
 * pageLoader, and a refresh clears the old rows before the new page is appended. The header count
 * shows the reply's total. On error, the list is shown, the refresh indicator stops and the count
 * reads zero.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmFavoriteusers;
import com.zenvivel.venus.model.FmFavoriteusers.FmFavoriteusersData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class LikeLoadCallback extends ApiAsyncTask<FmFavoriteusers> {
    final boolean refresh;

    final ChannelLikeActivity activity;

    LikeLoadCallback(ChannelLikeActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FmFavoriteusers data) {
        super.onSuccess(data);
        FmFavoriteusersData datas = data.getData();
        activity.pageLoader.setSelectedIndex(datas.lastpage);
        activity.pageLoader.setHighlightIndex(datas.page);
        activity.pageLoader.setSinceId(datas.maxid);
        activity.pageLoader.setFirstId(datas.sinceid);
        // Clearing before addAll means a refresh shows only this page; without refresh, the page
        // is appended to the rows already shown.
        if (refresh)
            activity.pageLoader.clear();
        activity.listFragment.setListShown(true);
        activity.pageLoader.addAll(datas.items);
        activity.listFragment.getRefreshListView().onRefreshComplete();
        // A selected index (the reply's lastpage) of 1 removes the load-more hook; any other value
        // attaches the activity's scrollStateListener.
        activity.listFragment.getRefreshListView().setOnLoadMoreListener(activity.pageLoader.getSelectedIndex() != 1 ? activity.scrollStateListener : null);
        activity.countView.setText("\u559c\u6b22\u9891\u9053\u7684\u6760\u53cb(" + datas.totalcount + ")");
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        if (activity.isFinishing())
            return;
        activity.listFragment.setListShown(true);
        activity.listFragment.getRefreshListView().onRefreshComplete();
        activity.countView.setText("\u559c\u6b22\u9891\u9053\u7684\u6760\u53cb(0)");
    }
}
