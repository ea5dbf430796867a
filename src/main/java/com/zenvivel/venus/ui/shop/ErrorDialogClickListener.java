/*
 * Click listener for the error dialog shown by ApplyTokenItemCallback; it cancels that task's
 * dialog when one is set.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

class ErrorDialogClickListener implements View.OnClickListener {
    final ApplyTokenItemCallback parent;

    ErrorDialogClickListener(ApplyTokenItemCallback applyTokenItemCallback) {
        this.parent = applyTokenItemCallback;
    }

    @Override
    public void onClick(View v) {
        if (parent.dialog != null) {
            parent.dialog.cancel();
        }
    }
}
