/*
 * When the dialog it is attached to is dismissed, pops the back stack of the owning
 * ShareFragment2's fragment manager.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.DialogInterface;

class DialogDismissListenerB implements DialogInterface.OnDismissListener {
    final ShareFragment2 owner;

    DialogDismissListenerB(ShareFragment2 owner) {
        this.owner = owner;
    }

    public void onDismiss(DialogInterface dialog) {
        owner.getFragmentManager().popBackStack();
    }
}
