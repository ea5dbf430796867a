/*
 * Handles the fm/ugetasklist reply for ChooseChannelFragment. On success it stores the reply's
 * lastpage in the adapter's selected index and its page in the highlight index. It shows or
 * removes the follow-more footer and attaches the adapter on first use. It then replaces or
 * extends channelData and the adapter's items, depending on isRefresh, and ends the loading state.
 * Load-more is turned off once the stored lastpage is 1. On error it only attaches the adapter if
 * needed, shows the list and ends loading.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUgetasklist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ChannelListCallback2 extends ApiAsyncTask<FmUgetasklist> {

    final ChooseChannelFragment fragment;
    final boolean isRefresh;

    ChannelListCallback2(ChooseChannelFragment fragment, Context context, boolean isRefresh) {
        super(context);
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(FmUgetasklist result) {
        super.onSuccess(result);
        fragment.setListShown(true);

        FmUgetasklist.FmUgetasklistData data = result.data;
        fragment.itemsAdapter.setSelectedIndex(data.lastpage);
        fragment.itemsAdapter.setHighlightIndex(data.page);

        // The footer appears only for 1 to 3 channels. Removing it before adding stops a second
        // copy on a reload, so 2 channels on two refreshes still give one footer. With 0 or more
        // than 3 channels it is removed.
        if (data.fms.size() > 0 && data.fms.size() <= 3) {
            if (fragment.getListView().getFooterViewsCount() > 0) {
                fragment.getListView().removeFooterView(fragment.footerView);
            }
            // footer view
            fragment.getListView().addFooterView(fragment.footerView);
        } else if (fragment.getListView().getFooterViewsCount() > 0) {
            fragment.getListView().removeFooterView(fragment.footerView);
        }
        // Only the first reply attaches the adapter; later replies reuse it.
        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.itemsAdapter);
        }

        // A refresh clears the adapter and adopts this reply as channelData. A next page appends
        // to the existing channelData, which must already exist from an earlier refresh.
        if (isRefresh) {
            fragment.itemsAdapter.clear();
            fragment.channelData = data;
        } else {
            fragment.channelData.fms.addAll(data.fms);
        }

        fragment.channelData.setLastpage(data.lastpage);
        fragment.channelData.setPage(data.page);
        // The adapter gets the same new page in both cases, after being cleared on a refresh.
        fragment.itemsAdapter.addAll(data.fms);
        fragment
                .getListView()
                .finishLoading();

        // hide pull up view
        fragment
                .getListView()
                .setOnLoadMoreListener(
                        fragment.itemsAdapter.getSelectedIndex() == 1 ? null : fragment.loadMoreScrollListener);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);

        if (fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.itemsAdapter);
        }
        fragment.setListShown(true);
        fragment
                .getListView()
                .finishLoading();
    }

}
