/*
 * Shows a confirmation popup when a view is clicked, and wires its positive action to a
 * DeleteConfirmListener that receives this listener, so the confirm step can reach the stored
 * owner fragment and threadId.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;

class DeleteRecordClickListener2 implements View.OnClickListener {
    final ChatFragment owner;

    String threadId;

    public DeleteRecordClickListener2(final ChatFragment owner, final String threadId) {
        this.owner = owner;
        this.threadId = threadId;
    }

    @Override
    public void onClick(final View v) {

        final PopupConfig config = new PopupConfig();
        config.setNegativeText("删除该条记录？");
        config.setPositiveListener(new DeleteConfirmListener(this));
        // The popup is only built while the fragment holds an activity; otherwise any dialog left
        // from an earlier click is reused below.
        if (owner.activity != null) {
            owner.dialog = owner.activity.createPopupDialog(config);
        }
        // The isShowing guard stops a dialog that is already visible from being shown a second
        // time.
        if (owner.dialog != null && !owner.dialog.isShowing()) {
            owner.dialog.show();
        }
    }
}
