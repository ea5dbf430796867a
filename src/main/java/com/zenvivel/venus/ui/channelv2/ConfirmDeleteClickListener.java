/*
 * Handles the positive button of the delete prompt: it closes the prompt, returns the open row to
 * its closed position, then removes the channel's record from FmNewTopicTable by its fmid.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.db.message.FmNewTopicTable;

/**
 * 侧滑菜单右边确定点击事件
 *
 */
class ConfirmDeleteClickListener implements View.OnClickListener {

    final DeleteRecordClickListener parent;

    ConfirmDeleteClickListener(DeleteRecordClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.dialog != null) {
            parent.dialog.cancel();
        }

        // Reaches the fragment's swipe listener through the parent listener's owner.
        parent.owner.slideTouchListener.resetCurrentItem();

        FmNewTopicTable.getInstance().deleteByFmid(parent.owner.getActivity(), parent.recordId);
    }

}
