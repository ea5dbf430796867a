/*
 * Handles a confirmed topic deletion. It cancels the host's open dialog, if there is one, and then
 * asks the fragment to delete the topic given at construction.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;

class TopicDeleteClickListener implements View.OnClickListener {
    final ChannelTopicFragment host;
    final FmtopicsUgettopicsDataTopic topic;

    TopicDeleteClickListener(ChannelTopicFragment host, FmtopicsUgettopicsDataTopic topic) {
        this.host = host;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (host.dialog != null) {
            host.dialog.cancel();
        }
        host.deleteTopic(topic);
    }
}
