/*
 * Handles the cancel button of ChannelRecommendMoreActivity's dialog: it dismisses the dialog,
 * clears the shared channel selection and closes the activity.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

/**
 * 点击取消事件
 *
 */
class ChannelMoreCancelListener implements View.OnClickListener {

    final ChannelRecommendMoreActivity activity;

    ChannelMoreCancelListener(ChannelRecommendMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 取消选择的频道
        activity.dialog.cancel();

        // -1 resets the static selection in ChooseChannelFragment, so no channel stays chosen
        // after cancelling.
        ChooseChannelFragment.selectedChannelId = -1;
        activity.finish();
    }
}
