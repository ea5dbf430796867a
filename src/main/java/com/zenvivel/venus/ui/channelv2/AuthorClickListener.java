/*
 * Click handler that opens the user center for a topic's author. It uses the activity of the
 * adapter's host fragment and the topic's accountid, both captured at construction.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;
import com.zenvivel.venus.utli.CommonUtils;

class AuthorClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final FmtopicsUgettopicsDataTopic topic;

    AuthorClickListener(TopicListAdapter adapter, FmtopicsUgettopicsDataTopic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openUserCenter(adapter.host.getActivity(), topic.accountid);
    }
}
