/*
 * Holds the views of one channel_more_program_item row, looked up once by id in the constructor so
 * TopicListAdapter can rebind them when the row is reused. The setTopButton view also carries the
 * row's topic in its tag for the pin click handler.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDBubbleCircleView;

class TopicViewHolder {
    final ChannelTopicFragment host;
    TextView title;
    ImageView cover;
    ImageView mark;
    HDBubbleCircleView playButton;

    TextView name;
    TextView date;
    TextView comments;

    ImageView setTopButton;

    public TopicViewHolder(ChannelTopicFragment host, View v) {
        this.host = host;
        title = (TextView) v.findViewById(R.id.program_title);
        cover = (ImageView) v.findViewById(R.id.recommend_image);
        mark = (ImageView) v.findViewById(R.id.recommend_mark);
        playButton = (HDBubbleCircleView) v
                .findViewById(R.id.recommend_play);
        name = (TextView) v.findViewById(R.id.recommend_name);
        date = (TextView) v.findViewById(R.id.recommend_date);
        comments = (TextView) v.findViewById(R.id.recommend_comments);
        setTopButton = (ImageView) v
                .findViewById(R.id.recommend_set_top);
    }
}
