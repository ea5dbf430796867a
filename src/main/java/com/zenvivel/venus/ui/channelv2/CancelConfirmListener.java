/*
 * Runs when the cancel-join popup is confirmed: it closes the fragment's dialog if one exists,
 * resets its slide listener, then passes the parent's stored channel id and row position to
 * followChannel.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class CancelConfirmListener implements View.OnClickListener {

    final CancelJoinClickListener parent;

    CancelConfirmListener(CancelJoinClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(View v) {
        if (parent.channel.dialog != null) {
            parent.channel.dialog.cancel();
        }
        parent.channel.slideListener.reset();
        parent.channel.followChannel(parent.channelId, parent.position);
    }

}
