/*
 * Handles the reply to a gift-list request. On success it stores the page numbers in the adapter,
 * optionally clears the old rows and appends the new gifts. It then ends the pull list's loading
 * state and updates the received-gift count text. Load-more stays wired to the activity's scroll
 * listener unless lastpage is 1. Both success and error paths do nothing once the activity is
 * finishing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterGetgiftlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftListCallback extends ApiAsyncTask<UsercenterGetgiftlist> {
    final UsercenterGiftActivity activity;
    final boolean clearFirst;

    GiftListCallback(UsercenterGiftActivity activity, Context context, boolean clearFirst) {
        super(context);
        this.activity = activity;
        this.clearFirst = clearFirst;
    }

    @Override
    protected void onSuccess(UsercenterGetgiftlist result) {
        if (!activity.isFinishing()) {
            UsercenterGetgiftlist.UsercenterGetgiftlistData data = result.getData();
            // The adapter's selected and highlight indexes hold lastpage and page;
            // GiftListScrollListener reads the selected index to decide whether to fetch more.
            activity.giftAdapter.setSelectedIndex(data.lastpage);
            activity.giftAdapter.setHighlightIndex(data.page);
            // A false value, as GiftListScrollListener passes, appends this page to the rows
            // already shown.
            if (clearFirst)
                activity.giftAdapter.clear();
            activity.giftAdapter.addAll(data.getGifts());
            activity.giftListFragment.getPullList().onLoadComplete();
            activity.giftListFragment.setLoadMoreEnabled(true);
            // A lastpage of 1 removes the listener, so reaching the end of the list requests
            // nothing more; any other value keeps it.
            activity.giftListFragment.getPullList().setOnLoadMoreListener(
                    activity.giftAdapter.getSelectedIndex() != 1 ? activity.scrollStateListener : null);
            int total = data.getTotal();
            TextView countText = (TextView)activity.findViewById(R.id.gifts_receive_count);
            countText.setText((new StringBuilder()).append("\u6536\u5230\u793C\u7269\u5171").append(total).append("\u4EF6").toString());
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        // The list is shown after an error too, so the progress view does not stay up.
        if (!activity.isFinishing()) {
            activity.giftListFragment.getPullList().onLoadComplete();
            activity.giftListFragment.setLoadMoreEnabled(true);
        }
    }
}
