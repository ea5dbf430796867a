/*
 * Opens the topic action menu on a long-press, but only for topics with role 1, 2 or 3; other
 * roles do nothing. It returns true in every case, so the long-press is always consumed.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.model.FmtopicsUgettopics;

class TopicLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChannelTopicFragment fragment;

    TopicLongClickListener(ChannelTopicFragment f) {
        fragment = f;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        FmtopicsUgettopics.FmtopicsUgettopicsDataTopic model = (FmtopicsUgettopics.FmtopicsUgettopicsDataTopic) parent
                .getAdapter().getItem(position);
        if (model.role == 1 || model.role == 2 || model.role == 3) {
            fragment.showTopicMenu(model);
        }
        return true;
    }
}
