/*
 * Asks for confirmation before leaving a channel: a click builds a PopupConfig with a question
 * text and a CancelConfirmListener as its positive action. That listener points back at this
 * object, so it can read channelId and position when confirmed.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;

class CancelJoinClickListener implements View.OnClickListener {
    final ChannelRecommendFragment channel;
    int channelId;
    int position;

    public CancelJoinClickListener(ChannelRecommendFragment channelRecommendFragment,
            int channelId, int position) {
        this.channel = channelRecommendFragment;
        this.channelId = channelId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupConfig config = new PopupConfig();
        config.setNegativeText("取消加入该频道？");

        config.setPositiveListener(new CancelConfirmListener(this));

        // The dialog is kept on the fragment so CancelConfirmListener can cancel it later. With no
        // activity, whatever dialog the fragment already holds is left in place, and show is
        // skipped if that dialog is already showing.
        if (channel.activity != null)
            channel.dialog = channel.activity.createDialog(config);
        if (channel.dialog != null && !channel.dialog.isShowing()) {
            channel.dialog.show();
        }
    }
}
