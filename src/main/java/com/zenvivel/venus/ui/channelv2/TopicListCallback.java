/*
 * Applies a page of channel topics to ChannelTopicFragment. It shows the list, stores paging state
 * in the adapter, and either replaces or extends the fragment's topicsData before appending rows.
 * On error it still attaches the adapter, shows the list and stops loading.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmtopicsUgettopics;
import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class TopicListCallback extends ApiAsyncTask<FmtopicsUgettopics> {
    final ChannelTopicFragment host;
    final boolean refresh;

    TopicListCallback(ChannelTopicFragment host, Context context, boolean refresh) {
        super(context);
        this.host = host;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FmtopicsUgettopics fmtopicsUgettopics) {
        super.onSuccess(fmtopicsUgettopics);

        host.setListShown(true);

        FmtopicsUgettopicsData data = fmtopicsUgettopics.data;
        host.adapter.setSelectedIndex(data.lastpage);
        host.adapter.setHighlightIndex(data.page);

        // The adapter is attached the first time a reply finds none set.
        if (host.getListAdapter() == null) {
            host.setListAdapter(host.adapter);
        }

        // A refresh replaces topicsData with this page. Otherwise the page's topics are appended
        // to the stored list, which needs an earlier reply to have set topicsData.
        if (refresh) {
            host.adapter.clear();
            host.topicsData = data;
        } else {
            host.topicsData.topic.addAll(data.topic);
        }

        host.topicsData.setLastpage(data.lastpage);
        host.topicsData.setPage(data.page);

        host.adapter.addAll(data.topic);
        host.getListView().stopLoading();
        // Load-more stays attached until lastpage is 1, the value stored as the selected index
        // above.
        host.getListView().setOnLoadMoreListener(
                host.adapter.getSelectedIndex() != 1 ? host.loadMoreListener : null);
    }

    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);

        if (host.getListAdapter() == null) {
            host.setListAdapter(host.adapter);
        }

        host.setListShown(true);
        host.getListView().stopLoading();
    }
}
