/*
 * Confirm button handler for the dialog from showConfirmDialog: it cancels that dialog if it
 * exists, then submits the review through submitCheck.
 */
package com.zenvivel.venus.ui.examine;

import android.view.View;

class ConfirmDialogListener implements View.OnClickListener {

    final ExamineActivity activity;

    ConfirmDialogListener(ExamineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (null != activity.dialog) activity.dialog.cancel();
        //发送审核结果
        activity.submitCheck();
    }

}
