/*
 * Negative button of the creation prompt: cancels the dialog held by the callback, if any, then
 * finishes the guide activity, so declining closes the guide screen.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class ChannelCreateGuideCancelListener implements View.OnClickListener {

    final ChannelCreateGuideCallback createTask;

    ChannelCreateGuideCancelListener(ChannelCreateGuideCallback createTask) {
        this.createTask = createTask;
    }

    @Override
    public void onClick(View view) {
        if (createTask.dialog != null) {
            createTask.dialog.cancel();
        }

        createTask.guide.activity.finish();
    }
}
