/*
 * Click handler that cancels the dialog held by its GankHeaderCallback. The null check covers a
 * click arriving while that dialog field is unset.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {

    final GankHeaderCallback owner;

    CancelDialogClickListener2(GankHeaderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) {
            owner.dialog.cancel();
        }
    }
}
