/*
 * Closes the success popup that UseItemCallback shows by cancelling the dialog stored on that
 * callback, if one was created.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class UseDialogCloseListener implements View.OnClickListener {

    final UseItemCallback callback;

    UseDialogCloseListener(UseItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback.dialog != null) {
            callback.dialog.cancel();
        }
    }
}
