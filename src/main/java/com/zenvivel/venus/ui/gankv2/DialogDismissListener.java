/*
 * When the dialog it is attached to is dismissed, pops the back stack of the owning
 * ShareFragment's fragment manager.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ShareFragment owner;

    DialogDismissListener(ShareFragment owner) {
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog) {
        owner.getFragmentManager().popBackStack();
    }
}
