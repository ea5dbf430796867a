package com.zenvivel.venus.ui.channelv2;

import android.content.DialogInterface;

import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;

/**
 * Topic options dialog: item 0 asks to confirm deletion and item 1 unpins. Other indices do
 * nothing.
 */
class TopicDialogClickListener implements DialogInterface.OnClickListener {
    final ChannelTopicFragment host;
    final FmtopicsUgettopicsDataTopic topic;

    TopicDialogClickListener(ChannelTopicFragment host, FmtopicsUgettopicsDataTopic topic) {
        this.host = host;
        this.topic = topic;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                host.confirmDeleteTopic(topic);
                break;
            case 1:
                host.unpinTopic(topic);
                break;
        }
    }
}
