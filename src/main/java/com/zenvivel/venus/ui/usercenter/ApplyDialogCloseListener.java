/*
 * Closes the success popup that ApplyPackageCallback shows by cancelling the dialog stored on that
 * callback, if one was created.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class ApplyDialogCloseListener implements View.OnClickListener {

    final ApplyPackageCallback callback;

    ApplyDialogCloseListener(ApplyPackageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback.dialog != null) {
            callback.dialog.cancel();
        }
    }
}
