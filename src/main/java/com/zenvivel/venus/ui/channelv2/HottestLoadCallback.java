/*
 * Applies one page of the hottest ranking to ChannelHottestFragment. A first page replaces the
 * adapter contents and later pages append to it. The paging values in the reply decide whether
 * reaching the end may load more. An error only shows a toast and ends the refresh indicator.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmUpoprank;
import com.zenvivel.venus.model.FmUpoprank.FmUpoprankData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class HottestLoadCallback extends ApiAsyncTask<FmUpoprank> {

    final ChannelHottestFragment owner;
    
    HottestLoadCallback(ChannelHottestFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(FmUpoprank data) {
        FmUpoprankData datas = data.data;

        // Page 1 or lower is a fresh load, so the old rows are cleared first; page 2 appends to
        // what is already shown.
        if (datas.page <= 1) {
            owner.adapter.clear();
        }
        owner.adapter.addAll(datas.list);

        owner.adapter.setSelectedIndex(datas.lastpage);
        owner.adapter.setHighlightIndex(datas.getPage());
        
        owner.listView.onRefreshComplete();
        // The adapter is attached only on the first successful load; later loads only change its
        // data.
        if (owner.listView.getAdapter() == null) {
            owner.listView.setAdapter(owner.adapter);
        }

        // The selected index holds the reply's lastpage value. When it is 1 the load-more hook is
        // removed; otherwise the fragment's loadMoreListener is attached again.
        if (owner.adapter.getSelectedIndex() == 1) {
            owner.listView.setOnLoadMoreListener(null);
        } else  {
            owner.listView.setOnLoadMoreListener(owner.loadMoreListener);
        }
    }

    @Override
    protected void onError(int code, String msg) {
        CommonUtils.showToast(owner.getActivity(), msg);
        owner.listView.onRefreshComplete();
    }
}
