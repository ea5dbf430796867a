/*
 * Callback for the fm/upushlist request from ChannelChooseFragment. On success it replaces the
 * adapter's channels with the returned list. Both outcomes end the list's loading state, and an
 * error also shows a toast.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class UpushListCallback extends ApiAsyncTask<FmUpushlist> {

    final ChannelChooseFragment host;

    UpushListCallback(ChannelChooseFragment ch, Fragment f) {
        super(f);
        host = ch;
    }

    @Override
    protected void onSuccess(FmUpushlist output) {
        super.onSuccess(output);
        FmUpushlist.FmUpushlistData data = output.getData();
        // Clearing first makes each response a full replacement rather than an append.
        host.adapter.clear();
        host.adapter.addAll(data.fms);
        host.listView.onLoadComplete();
    }

    @Override
    protected void onError(int statusCode, String errorMessage) {
        super.onError(statusCode, errorMessage);
        host.listView.onLoadComplete();
        CommonUtils.showToast(host.getActivity(), errorMessage);
    }
}
