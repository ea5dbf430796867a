/*
 * Positive action of the join popup. It cancels the owner's dialog, resets the owner's
 * touchListener, then calls followFm with the channel id and follow state held by the parent
 * listener.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class JoinChannelConfirmListener implements View.OnClickListener {
    final JoinChannelClickListener parent;

    JoinChannelConfirmListener(JoinChannelClickListener parent) {
        this.parent = parent;       
    }
    
    @Override
    public void onClick(View v) {
        if (parent.owner.dialog != null) {
            parent.owner.dialog.cancel();
        }
        parent.owner.touchListener.reset();
        parent.owner.followFm(parent.fmId, parent.followState);
    }
}
