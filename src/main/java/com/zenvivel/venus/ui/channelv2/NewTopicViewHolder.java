/*
 * Caches the avatar, title, topic name and unread badge views of one new-topic row, so
 * NewTopicAdapter.bindView does not look them up again on each bind.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

class NewTopicViewHolder {

    final NewTopicAdapter owner;

    ImageView avatar;
    TextView title;
    TextView name;
    TextView views;

    public NewTopicViewHolder(NewTopicAdapter owner, View view) {
        this.owner = owner;

        avatar = (ImageView) view.findViewById(R.id.channel_new_topic_image);
        title = (TextView) view.findViewById(R.id.channel_title);
        name = (TextView) view.findViewById(R.id.channel_new_topic_name);
        // views is the text view that NewTopicAdapter passes to setUnreadBadge.
        views = (TextView) view.findViewById(R.id.channel_new_topic_view);
    }
}
