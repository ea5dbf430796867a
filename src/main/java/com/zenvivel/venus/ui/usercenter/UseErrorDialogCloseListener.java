/*
 * Closes the error popup that UseItemCallback shows for code -1033 by cancelling the dialog stored
 * on that callback, if one was created.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class UseErrorDialogCloseListener implements View.OnClickListener {

    final UseItemCallback callback;

    UseErrorDialogCloseListener(UseItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback.dialog != null) {
            callback.dialog.cancel();
        }
    }
}
