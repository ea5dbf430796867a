/*
 * Handles the delete button revealed by sliding a row. It builds a PopupConfig that asks to delete
 * the record, with ConfirmDeleteClickListener as the positive action, and shows the dialog from
 * the owner's activity. The confirm listener reads dialog, owner and recordId back from this
 * object.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.view.View;

import com.zenvivel.venus.base.PopupConfig;

/**
 * 侧滑右边删除点击按钮事件
 *
 */
class DeleteRecordClickListener implements View.OnClickListener {

    protected Dialog dialog;

    final ChannelNewTopicFragment owner;

    /**
     * The fmid of the row, set by NewTopicAdapter when it binds the row.
     */
    int recordId;

    public DeleteRecordClickListener(ChannelNewTopicFragment owner, int recordId) {
        this.owner = owner;
        this.recordId = recordId;
    }

    @Override
    public void onClick(View v) {
        PopupConfig d = new PopupConfig();
        d.setNegativeText("删除该条记录？");
        d.setPositiveListener(new ConfirmDeleteClickListener(this));

        // If owner.activity is null, dialog keeps any earlier value, and that dialog is shown
        // again when it is not already showing.
        if (owner.activity != null) {
            dialog = owner.activity.createDialog(d);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
