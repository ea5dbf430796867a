/*
 * Handles the reply to the follow request from ChannelRecommendFragment.followChannel by dropping
 * the row at the stored position. On success it updates the fragment's model and adapter together
 * and resets paging, load-more and refresh state the same way ChannelListCallback does. On failure
 * it only toasts the server message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelFollowCallback extends ApiAsyncTask<FmFollow> {

    final ChannelRecommendFragment fragment;
    /**
     * The adapter row captured when the request was sent, so it must still name the same row when
     * the reply arrives.
     */
    final int position;

    ChannelFollowCallback(ChannelRecommendFragment fragment, Fragment hostFragment, int position) {
        super(hostFragment);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(FmFollow response) {
        super.onSuccess(response);

        // Nothing happens when the adapter or model is missing or the last page is empty. The
        // removal below matches by equals, so a row that came from an earlier page leaves
        // data.getFms() unchanged.
        if (fragment.adapter != null && fragment.data != null && fragment.data.getFms().size() > 0) {
            // position is the adapter row, which holds every page loaded; data.getFms() holds
            // only the last page.
            fragment.data.getFms().remove(fragment.adapter.getItem(position));

            if (fragment.getCurrentAdapter() == null) fragment.attachAdapter(fragment.adapter);
            fragment.adapter.setSelectedIndex(fragment.data.getLastpage());
            fragment.adapter.setHighlightIndex(fragment.data.getPage());
            fragment.adapter.removeAt(position);
            // The load-more listener is attached only when lastpage is 0, and any other value
            // detaches it.
            fragment.getListView().setOnLoadMoreListener(fragment.data.getLastpage() != 0 ? null : fragment.loadMoreListener);
            fragment.getListView().onLoadComplete();
            fragment.setRefreshing(true);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        CommonUtils.showToast(fragment.getActivity(), msg);
    }

}
