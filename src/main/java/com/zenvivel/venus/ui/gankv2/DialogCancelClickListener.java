/*
 * Button listener that cancels the owning fragment's current popup dialog, doing nothing when that
 * dialog is null.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    final GankTitleFragment owner;

    DialogCancelClickListener(GankTitleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.dialog != null) owner.dialog.cancel();
    }
}
