/*
 * Click listener for the success dialog shown by ApplyTokenItemCallback; it cancels that task's
 * dialog when one is set.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

class SuccessDialogClickListener implements View.OnClickListener {
    final ApplyTokenItemCallback parent;

    SuccessDialogClickListener(ApplyTokenItemCallback applyTokenItemCallback) {
        this.parent = applyTokenItemCallback;
    }

    @Override
    public void onClick(View v) {
        if (parent.dialog != null) {
            parent.dialog.cancel();
        }
    }
}
