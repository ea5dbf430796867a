package com.zenvivel.venus.ui.channelv2;

import android.os.Bundle;

/**
 * The host asks for a gift at a set time of the program (args title, nickname, cost, type:
 * 0 flower, 1 salute, 2 favourite); confirming sends it.
 */
public class BegFlowerFragment extends ChannelTopicPanel {

    @Override
    void bind() {
        Bundle args = getArguments();
        if (titleView == null || args == null) {
            return;
        }
        titleView.setText(args.getString("nickname") + "：" + args.getString("title"));
        textView.setText(args.getString("cost"));
    }

    @Override
    void onConfirm() {
        TopicContentActivity activity = (TopicContentActivity) getActivity();
        switch (getArguments().getInt("type")) {
        case 0:
            activity.onRewardClick();
            break;
        case 1:
            activity.showFireworksDialog();
            break;
        default:
            activity.findViewById(com.zenvivel.venus.R.id.play_favourite).performClick();
            break;
        }
    }
}
