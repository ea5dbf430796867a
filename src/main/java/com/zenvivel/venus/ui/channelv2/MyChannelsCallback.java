/*
 * Applies a my-channels reply to MyChannelFragment. On success it stores the data, records the
 * paging state in the adapter and appends rows. On error it stops the loading indicator and shows
 * the message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmUmyfms;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class MyChannelsCallback extends ApiAsyncTask<FmUmyfms> {
    final MyChannelFragment host;

    MyChannelsCallback(MyChannelFragment host, Fragment fragment) {
        super(fragment);
        this.host = host;
    }

    @Override
    protected void onSuccess(FmUmyfms fmUmyfms) {
        super.onSuccess(fmUmyfms);
        host.data = fmUmyfms.getData();
        host.adapter.setSelectedIndex(host.data.getLastpage());
        host.adapter.setHighlightIndex(host.data.getPage());

        // Page 1 or below starts over: the list is cleared and own channels (fms) are put ahead of
        // joins, so joinedCount marks where joined rows begin. For example, 2 fms and 5 joins give
        // 7 rows with joinedCount 2.
        if (host.data.getPage() <= 1) {
            host.adapter.clear();
            host.joinedCount = 0;
            if (host.data.fms.size() > 0) {
                host.joinedCount = host.data.fms.size();
                host.data.joins.addAll(0, host.data.fms);
            }
        }

        host.redDot = host.data.reddot;
        host.adapter.addAll(host.data.joins);
        // A lastpage of 0 keeps load-more on; any other value removes it.
        host.listView.setOnLoadMoreListener(
                host.data.getLastpage() != 0 ? null : host.loadMoreListener);
        host.listView.stopLoading();
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        host.listView.stopLoading();
        CommonUtils.showToast(host.getActivity(), message);
    }
}
