/*
 * Cancel button of the exit confirmation in ChannelDetailFragment; it only closes confirmDialog
 * and sends no request.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {

    final ChannelDetailFragment fragment;

    ExitCancelListener(ChannelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.cancel();
    }

}
