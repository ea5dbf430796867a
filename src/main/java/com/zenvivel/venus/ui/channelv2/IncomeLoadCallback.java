/*
 * Applies one page of income data to ChannelIncomeActivity. The paging values in the reply go to
 * the activity's pageLoader first. A refresh then clears the old rows and rewrites the header
 * totals, and the new items are appended after that. The reply's lastpage value attaches or
 * removes the load-more hook, and the list is shown on success and on error alike.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmRevenues;
import com.zenvivel.venus.model.FmRevenues.FmRevenuesData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

class IncomeLoadCallback extends ApiAsyncTask<FmRevenues> {

    final boolean refresh;

    final ChannelIncomeActivity activity;

    IncomeLoadCallback(ChannelIncomeActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FmRevenues data) {
        super.onSuccess(data);

        // Stops once the activity is finishing, so no view of a closing screen is touched.
        if (activity.isFinishing()) return;
        FmRevenuesData datas = data.data;
        // The reply's sinceid is stored as the first id and its maxid as the since id on the
        // pageLoader.
        activity.pageLoader.setFirstId(datas.sinceid);
        activity.pageLoader.setSinceId(datas.maxid);
        activity.pageLoader.setSelectedIndex(datas.lastpage);
        activity.pageLoader.setHighlightIndex(datas.page);
        // Clearing comes before addAll, so a refresh shows only this page while any other call
        // appends it. The header totals use the same plus sign and thousands grouping as the rows.
        if (refresh) {
            activity.pageLoader.clear();
            activity.nameText.setText(datas.nickname + "\u7684");
            activity.goldText.setText("+" + new DecimalFormat(",###").format(datas.golds));
            activity.pointsText.setText("+" + new DecimalFormat(",###").format(datas.points));
        }
        activity.pageLoader.addAll(datas.items);
        activity.listFragment.getRefreshListView().onRefreshComplete();
        // A selected index (lastpage) of 1 detaches the load-more hook; any other value attaches
        // the activity's scrollListener.
        if (activity.pageLoader.getSelectedIndex() != 1) {
            activity.listFragment.getRefreshListView().setOnLoadMoreListener(activity.scrollListener);
        } else if (activity.pageLoader.getSelectedIndex() == 1) {
            activity.listFragment.getRefreshListView().setOnLoadMoreListener(null);
        }
        activity.listFragment.setListShown(true);
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        if (!activity.isFinishing()) {
            activity.listFragment.setListShown(true);
            activity.listFragment.getRefreshListView().onRefreshComplete();
            CommonUtils.showToast(activity, msg);
        }
    }
}
