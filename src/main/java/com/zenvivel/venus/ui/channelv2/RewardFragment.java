package com.zenvivel.venus.ui.channelv2;

import android.widget.TextView;

import com.zenvivel.venus.R;

/**
 * For the channel's hosts: what listeners gave this program, by type (0 @me, 1 fireworks,
 * 2 salutes), with the counts the topic screen shows.
 */
public class RewardFragment extends ChannelTopicPanel {

    static final String[] NAMES = { "@我的", "礼花", "礼炮" };
    static final int[] COUNT_VIEWS = { R.id.topic_flower_text, R.id.topic_fireworks_text, R.id.topic_like_text };

    int type;

    @Override
    void bind() {
        if (titleView == null) {
            return;
        }
        if (type == 0 && getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        titleView.setText("本期节目收到的" + NAMES[type]);
        TextView count = (TextView) getActivity().findViewById(COUNT_VIEWS[type]);
        textView.setText(count == null ? "" : count.getText());
    }

    public void setType(int type) {
        this.type = type;
        bind();
    }
}
