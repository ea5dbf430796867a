/*
 * Dialog button handler that saves the profile through HomeSetActivity.saveProfile and then
 * cancels the unsaved-changes dialog, if one was created.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeSetActivity activity;

    DismissClickListener(HomeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.saveProfile();
        if (this.activity.unsavedDialog != null) {
            this.activity.unsavedDialog.cancel();
        }
    }
}
