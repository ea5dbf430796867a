package com.zenvivel.venus.ui.channelv2;

import com.zenvivel.venus.model.FmtopicsViewtopic.FmtopicsViewtopicDataDownloadFlower;

/** One fan's flowers for the host: the message and how many. */
public class FlowerDetailFragment extends ChannelTopicPanel {

    FmtopicsViewtopicDataDownloadFlower flower;

    public void setFlower(FmtopicsViewtopicDataDownloadFlower flower) {
        this.flower = flower;
        bind();
    }

    @Override
    void bind() {
        if (titleView == null || flower == null) {
            return;
        }
        titleView.setText(flower.getMsg());
        textView.setText("共送出" + flower.getTotal() + "朵玫瑰");
    }
}
