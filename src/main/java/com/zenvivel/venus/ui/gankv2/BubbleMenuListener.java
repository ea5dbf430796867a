/*
 * Routes the host's two-item long-press menu: item 0 opens the direct-state confirmation and item
 * 1 the delete prompt, both on the owning listener.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.DialogInterface;

class BubbleMenuListener implements DialogInterface.OnClickListener {
    final BubbleLongClickListener owner;

    BubbleMenuListener(BubbleLongClickListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                owner.showDirectDialog();
                break;
            case 1:
                owner.showDeleteDialog();
                break;
            default:
                break;
        }
    }
}
