/*
 * Handles the confirm button of ChannelRecommendMoreActivity's dialog: it hands the prepared
 * intent back as an OK result, then dismisses the dialog and finishes the activity.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 点击确定事件
 *
 */
class ChannelMoreConfirmListener implements View.OnClickListener {

    final ChannelRecommendMoreActivity activity;

    final Intent result;

    ChannelMoreConfirmListener(ChannelRecommendMoreActivity activity, Intent result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // setResult runs before finish so that the caller receives this intent with the OK code.
        activity.setResult(Activity.RESULT_OK, result);
        activity.dialog.cancel();
        activity.finish();
    }
}
