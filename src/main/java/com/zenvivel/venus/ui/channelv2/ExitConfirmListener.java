/*
 * Confirm button of the exit confirmation in ChannelDetailFragment. It closes the dialog and then
 * calls followChannel with isJoin, which is 1 here, so follow 0 is sent.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {

    final ChannelDetailFragment fragment;

    ExitConfirmListener(ChannelDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmDialog.cancel();
        fragment.followChannel(fragment.channelId, fragment.isJoin);
    }

}
