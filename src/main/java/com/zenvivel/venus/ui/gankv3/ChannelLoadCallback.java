/*
 * Handles the channel-list response for ChannelListFragment. On success it shows the list,
 * attaches adapter9 when data came back, clears old rows on refresh and appends the returned
 * channels. It then ends load-more and removes the load-more listener, so no further pages are
 * requested. On error it attaches the adapter if the list has none, shows the list and reports the
 * message in a toast.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelLoadCallback extends ApiAsyncTask<FmUpushlist> {

    public ChannelLoadCallback(ChannelListFragment fragment, Fragment args, boolean refresh) {
        super(args);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    final ChannelListFragment fragment;
    final boolean refresh;

    @Override
    protected void onSuccess(FmUpushlist data) {
        super.onSuccess(data);
        fragment.setListShown(true);
        FmUpushlist.FmUpushlistData upushlistData = data.getData();
        if(upushlistData != null) {
            // The adapter is attached only when data is present, before any rows are cleared or
            // added.
            fragment.getListView().setAdapter(fragment.adapter9);
        }
        if(refresh) {
            fragment.adapter9.clear();
        }
        if(upushlistData != null) {
            fragment.adapter9.addAll(upushlistData.fms);
        }
        fragment.getListView().onLoadMoreComplete();
        // The whole channel list comes in one response, so paging is switched off after the first
        // success.
        fragment.getListView().setOnLoadMoreListener(null);
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);
        // On a first-load failure no adapter is attached yet, so an empty one is set and
        // setListShown can show the list.
        if(fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.adapter9);
        }
        fragment.setListShown(true);
        fragment.getListView().onLoadMoreComplete();
        CommonUtils.showToast(fragment.getActivity(), errorMessage);
    }
}
