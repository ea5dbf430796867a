/*
 * Positive button of the direct-state confirmation dialog; pressing it makes the owning long-click
 * listener send the set-directed request.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.DialogInterface;

class BubbleConfirmListener implements DialogInterface.OnClickListener {
    final BubbleLongClickListener owner;

    BubbleConfirmListener(BubbleLongClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.sendDirectRequest();
    }
}
