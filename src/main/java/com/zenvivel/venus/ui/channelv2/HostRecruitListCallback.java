/*
 * Handles a reply from the host recruit list request for AllHostRecruitActivity. On success it
 * stores the reply on the activity, copies its paging values into recruitLoader, shows the review
 * banner and a menu title only for chiefs, replaces or appends the items, and attaches the
 * load-more listener only while the loader's selected index is 0. Both outcomes end the loading
 * indicators, and all work is skipped once the activity is finishing.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class HostRecruitListCallback extends ApiAsyncTask<FmHostrecruitlist> {

    final AllHostRecruitActivity activity;
    final boolean loadMore;

    HostRecruitListCallback(AllHostRecruitActivity activity, Context context, boolean loadMore) {
        super(context);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    protected void onSuccess(FmHostrecruitlist fmHostrecruitlist) {
        super.onSuccess(fmHostrecruitlist);

        if (activity.isFinishing())
            return;

        activity.recruitData = fmHostrecruitlist.data;
        // 设置最小刷新ID,最大加载ID,最后页数
        activity.recruitLoader.setFirstId(activity.recruitData.sinceid);
        activity.recruitLoader.setSinceId(activity.recruitData.maxid);
        activity.recruitLoader.setLastId(activity.recruitData.lastpage);
        activity.recruitLoader.setHighlightIndex(activity.recruitData.page);

        if (activity.recruitData.ischief == 1) {

            // The menu item may be null, so its title is set only when it exists.
            if (activity.createMenuItem != null) {
                activity.createMenuItem.setTitle("新建");
            }

            activity.recruitLayout.setVisibility(View.VISIBLE);
            activity.remainsText.setText(activity.recruitData.remains
                    + "位副抬长等待您的审核呢！");
        } else {
            activity.recruitLayout.setVisibility(View.GONE);
            if (activity.createMenuItem != null) {
                activity.createMenuItem.setTitle("");
            }
        }

        // When loadMore is true, the current rows are cleared before the new items are added.
        if (loadMore) {
            activity.recruitLoader.clear();
        }

        activity.listFragment.setLoadingComplete(true);
        activity.recruitLoader.addAll(activity.recruitData.items);
        activity.listFragment.getListView().stopLoadMore();

        // 判断是否可以加载更多
        activity.listFragment
                .getListView().setOnLoadMoreListener(
                activity.recruitLoader.getSelectedIndex() == 0 ? activity.scrollListener : null);
    }

    @Override
    protected void onError(int err_code, String err_msg) {
        super.onError(err_code, err_msg);

        if (activity.isFinishing())
            return;

        activity.listFragment.setLoadingComplete(true);
        activity.listFragment.getListView().stopLoadMore();
        CommonUtils.showToast(activity, err_msg);
    }
}
