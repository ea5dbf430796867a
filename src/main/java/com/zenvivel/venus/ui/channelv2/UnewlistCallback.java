/*
 * Fills ChannelCategoryFragment's recommended list from an fm/unewlist reply. It keeps a running
 * copy of all loaded channels in recommendData, stores paging state on the adapter, and turns
 * load-more on or off.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUnewlist;
import com.zenvivel.venus.model.FmUnewlist.FmUnewlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class UnewlistCallback extends ApiAsyncTask<FmUnewlist> {
    final ChannelCategoryFragment owner;
    final boolean refresh;

    UnewlistCallback(ChannelCategoryFragment owner, Context noteProvider, boolean refresh){
        super(noteProvider);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FmUnewlist result){
        super.onSuccess(result);
        // The list is shown first, before the data is applied.
        owner.setListShown(true);
        FmUnewlistData data = result.data;
        // lastpage and page are stored on the adapter. loadRecommend adds one to the page to ask
        // for the next one.
        owner.itemsAdapter.setSelectedIndex(data.lastpage);
        owner.itemsAdapter.setHighlightIndex(data.page);

        // The adapter is attached only if none is set yet.
        if (null == owner.getListAdapter()) {
            owner.setListAdapter(owner.itemsAdapter);
        }

        // A refresh clears the rows and adopts this reply as recommendData. A later page appends
        // its fms to recommendData, so a refresh reply must have arrived first or recommendData is
        // still null.
        if (refresh) {
            owner.itemsAdapter.clear();
            owner.recommendData = data;
        } else {
            owner.recommendData.fms.addAll(data.fms);
        }
        // The kept copy follows the newest reply's paging values.
        owner.recommendData.setLastpage(data.lastpage);
        owner.recommendData.setPage(data.page);

        // Only this reply's channels are added to the adapter, which already holds the earlier
        // pages.
        owner.itemsAdapter.addAll(data.fms);
        owner.getListView().onRefreshComplete();
        // A lastpage of 1 turns load-more off. Any other value installs loadMoreScrollListener.
        owner.getListView().setOnLoadMoreListener(owner.itemsAdapter.getSelectedIndex() != 1 ? owner.loadMoreScrollListener : null);
    }

    @Override
    protected void onError(int errcode, String message){
        super.onError(errcode, message);
        // The adapter is attached even on failure, then the list is shown and the refresh
        // indicator stopped.
        if (null == owner.getListAdapter()) {
            owner.setListAdapter(owner.itemsAdapter);
        }
        owner.setListShown(true);
        owner.getListView().onRefreshComplete();
    }

}
