/*
 * Handles the confirm button of a delete prompt: it cancels the owner's dialog if there is one,
 * resets the touch helper's current item, then passes the owner's threadId to deleteThread.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

/**
 * 确认删除item的listener
 *
 */
class DeleteConfirmListener implements View.OnClickListener {

    final DeleteRecordClickListener2 owner;

    DeleteConfirmListener(DeleteRecordClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.owner.dialog != null) {
            owner.owner.dialog.cancel();
        }
        owner.owner.touchHelper.resetCurrentItem();
        owner.owner.deleteThread(owner.threadId);
    }

}
