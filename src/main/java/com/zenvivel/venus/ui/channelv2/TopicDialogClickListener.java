package com.zenvivel.venus.ui.channelv2;

import android.content.DialogInterface;

import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;

/**
 * Topic options dialog, in the order of ChannelTopicFragment's menu: item 0 unpins ("取消置顶") and
 * item 1 asks to confirm deletion ("删除"). Other indices do nothing.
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
                host.unpinTopic(topic);
                break;
            case 1:
                host.confirmDeleteTopic(topic);
                break;
        }
    }
}
