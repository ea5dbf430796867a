package com.zenvivel.venus.ui.channelv2;

import android.widget.CompoundButton;

/**
 * The salute dialog's "follow the channel too" box. sendHostSalute reads the box when the salute
 * goes out; checking it only shows what that will do.
 */
class FireworksCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TopicContentActivity activity;

    FireworksCheckListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setText(isChecked ? "同时关注该频道" : "不关注该频道");
    }
}
