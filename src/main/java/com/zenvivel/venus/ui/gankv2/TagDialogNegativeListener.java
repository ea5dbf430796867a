/*
 * Cancel button listener for the tag dialog; its body is empty and relies on AlertDialog closing
 * itself when a button is pressed.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.DialogInterface;

class TagDialogNegativeListener implements DialogInterface.OnClickListener {
    final GankTitleFragment owner;

    TagDialogNegativeListener(GankTitleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
