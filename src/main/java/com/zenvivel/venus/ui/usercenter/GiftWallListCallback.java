/*
 * Applies a package list reply to GiftWallActivity. It records paging values and appends items to
 * the package adapter. On a refresh, it first clears the list and rewrites two header texts with
 * the counts highlighted. It then ends loading and enables load-more unless the selected index is
 * 1. If the activity is finishing, nothing is updated.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftWallListCallback extends ApiAsyncTask<ItemsGetpackage> {

    final GiftWallActivity activity;

    final boolean refresh;

    GiftWallListCallback(GiftWallActivity activity, Fragment fragment, boolean refresh) {
        super(fragment);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(ItemsGetpackage itemsGetpackage) {
        super.onSuccess(itemsGetpackage);
        // The activity's views are not touched if it is already finishing when the reply arrives.
        if (activity.isFinishing()) {
            return;
        }
        final ItemsGetpackage.ItemsGetpackageData data = itemsGetpackage.data;
        // The last page and current page are kept on the adapter as its paging markers.
        activity.packageAdapter.setLastId(data.lastpage);
        activity.packageAdapter.setSinceId(data.page);
        // Only a refresh clears the list and redraws the header counts; a page that is not a
        // refresh is appended and leaves the header as it was.
        if (refresh) {
            activity.packageAdapter.clear();

            // The prefix is 8 characters, so the number starts at index 8. For example, a count of
            // 12 colours indices 8 to 9, with an end of 8 + 2 = 10. The offset must change if the
            // prefix text does.
            String count = "今日新增包裹： "+data.newpackagetcount;
            SpannableStringBuilder builder = new SpannableStringBuilder(count);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(0xFFFF3300);
            builder.setSpan(redSpan, 8, 8 + String.valueOf(data.newpackagetcount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            activity.headerCountText.setText(builder);

            // The prefix is 6 characters long, so a total of 150 colours indices 6 to 8, with an
            // end of 6 + 3 = 9.
            String totalCount = "包裹总数： "+data.totalpackagecount;
            SpannableStringBuilder totalBuilder = new SpannableStringBuilder(totalCount);
            ForegroundColorSpan totalRedSpan = new ForegroundColorSpan(0xFFFF3300);
            totalBuilder.setSpan(totalRedSpan, 6, 6 + String.valueOf(data.totalpackagecount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            activity.headerPriceText.setText(totalBuilder);
        }
        activity.listFragment.setRefreshing(true);
        activity.packageAdapter.addAll(data.items);
        activity.listFragment.getListView().finishLoad();
        // Load-more is turned off when the selected index is 1 and otherwise points at the
        // activity's refreshListener.
        activity.listFragment.getListView().setOnLoadMoreListener(activity.packageAdapter.getSelectedIndex()!=1?activity.refreshListener:null);
    }

    @Override
    protected void onError(int rescode, String resmsg) {
        super.onError(rescode, resmsg);
        if (activity.isFinishing()) {
            return;
        }
        // On error the list is not changed; it is only shown.
        activity.listFragment.setRefreshing(true);
    }
}
