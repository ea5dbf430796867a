package com.zenvivel.venus.ui.gank;

import android.view.View;

/**
 * Close button of SubjectActivity's notice popup: it closes the popup.
 */
class DialogCancelListener implements View.OnClickListener {
    final SubjectActivity activity;

    DialogCancelListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.dialog != null && activity.dialog.isShowing()) {
            activity.dialog.dismiss();
        }
    }
}
