/*
 * Cancels the owner's dialog on click. A null dialog makes the click do nothing.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class CancelOnClickListener implements View.OnClickListener {
    final ListenGateClickListener owner;

    CancelOnClickListener(ListenGateClickListener listenGateclickListener) {
        super();
        owner = listenGateclickListener;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) {
            owner.dialog.cancel();
        }
    }
}
