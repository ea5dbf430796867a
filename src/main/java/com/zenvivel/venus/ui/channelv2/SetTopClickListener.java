/*
 * Click handler for the pin button. It reacts only to the recommend_set_top view, reads the topic
 * that TopicListAdapter stored in that view's tag, and asks the fragment to confirm pinning it.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;

class SetTopClickListener implements View.OnClickListener {
    final ChannelTopicFragment host;

    SetTopClickListener(ChannelTopicFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recommend_set_top) {
            FmtopicsUgettopicsDataTopic topic = (FmtopicsUgettopicsDataTopic) v.getTag();
            host.confirmPinTopic(topic);
        }
    }
}
