/*
 * Handles one page of members for ChannelMemberFragment. On success it records lastpage and page
 * in the adapter's indexes, attaches the adapter if it is missing, and either clears the data and
 * replaces membersData on a refresh or appends to it. It then adds the page to the adapter and
 * decides whether load-more stays on. On error it still attaches the adapter, shows the list and
 * ends the refresh.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUgetmembers;
import com.zenvivel.venus.model.FmUgetmembers;
import com.zenvivel.venus.utli.ApiAsyncTask;

class MembersCallback extends ApiAsyncTask<FmUgetmembers> {
    final ChannelMemberFragment fragment;
    final boolean refresh;


    MembersCallback(ChannelMemberFragment f, Context context ,boolean refresh) {
        super(context);
        fragment = f;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FmUgetmembers result) {
        super.onSuccess(result);
        final FmUgetmembers.FmUgetmembersData data =result.data;
        fragment.setListShown(true);
        fragment.itemsAdapter.setSelectedIndex(data.lastpage);
        // loadMembers adds 1 to this page value to request the next page.
        fragment.itemsAdapter.setHighlightIndex(data.page);

        if(fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.itemsAdapter);
        }
        if (refresh) {
            fragment.itemsAdapter.clear();
            fragment.membersData = data;
        } else {
            // The append path needs membersData from an earlier refresh response.
            fragment.membersData.members.addAll(data.members);
        }
        fragment.membersData.setLastpage(data.lastpage);
        fragment.membersData.setPage(data.page);
        fragment.itemsAdapter.addAll(data.members);
        fragment.getListView().onRefreshComplete();
        // The selected index holds lastpage: a value of 1 removes the load-more listener, and any
        // other value installs the fragment's loadMoreScrollListener.
        fragment.getListView().setOnLoadMoreListener(fragment.itemsAdapter.getSelectedIndex() == 1 ? null : fragment.loadMoreScrollListener);

    }

    @Override
    protected void onError(final int errcode, final String msg) {
        super.onError(errcode, msg);
        if(fragment.getListAdapter() == null) {
            fragment.setListAdapter(fragment.itemsAdapter);
        }
        fragment.setListShown(true);
        fragment.getListView().onRefreshComplete();

    }

}
