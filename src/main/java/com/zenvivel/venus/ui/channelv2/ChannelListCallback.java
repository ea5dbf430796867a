/*
 * Handles each page of the channel list requested by ChannelRecommendFragment.loadCategory. On
 * success the reply replaces fragment.data, and its page number becomes the adapter's highlight
 * index, which the next load adds one to. On error the adapter is still attached so the list can
 * show, and the pull state is ended.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmViewcategory;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelListCallback extends ApiAsyncTask<FmViewcategory> {

    final ChannelRecommendFragment fragment;

    ChannelListCallback(ChannelRecommendFragment fragment, Fragment hostFragment) {
        super(hostFragment);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(FmViewcategory response) {
        super.onSuccess(response);
        fragment.data = response.getData();
        if (fragment.getCurrentAdapter() == null) fragment.attachAdapter(fragment.adapter);
        fragment.adapter.setSelectedIndex(fragment.data.getLastpage());
        fragment.adapter.setHighlightIndex(fragment.data.getPage());
        // A reply page of 1 or less clears the adapter first, so a refresh replaces the list. Page
        // 3, for example, appends after the rows of pages 1 and 2.
        if (fragment.data.getPage() <= 1) fragment.adapter.clear();
        fragment.adapter.addAll(fragment.data.getFms());
        // Load-more stays attached only while lastpage is 0.
        fragment.getListView().setOnLoadMoreListener(fragment.data.getLastpage() != 0 ? null : fragment.loadMoreListener);
        fragment.getListView().onLoadComplete();
        fragment.setRefreshing(true);
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        if (fragment.getCurrentAdapter() == null) fragment.attachAdapter(fragment.adapter);
        fragment.setRefreshing(true);
        fragment.getListView().onLoadComplete();
        CommonUtils.showToast(fragment.getActivity(), msg);
    }

}
