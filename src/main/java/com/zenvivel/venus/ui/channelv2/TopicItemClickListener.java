/*
 * Opens GankActivity for a tapped topic row, passing the topic id and question_type 2, and sets
 * the is_wait extra from the topic's status.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;
import com.zenvivel.venus.ui.gankv2.GankActivity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelTopicFragment host;

    TopicItemClickListener(ChannelTopicFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FmtopicsUgettopicsDataTopic topic = (FmtopicsUgettopicsDataTopic) parent.getAdapter().getItem(position);
        Intent intent = new Intent(host.getActivity(), GankActivity.class);
        intent.putExtra("question_id", topic.id_);
        intent.putExtra("question_type", 2);
        // Status 0 sends is_wait true, statuses 1 and 10 send false, and any other status leaves
        // the extra unset.
        switch (topic.status){
            case 0:
                intent.putExtra("is_wait", true);
                break;
            case 10:
            case 1:
                intent.putExtra("is_wait", false);
                break;
        }
        host.startActivity(intent);
    }
}
