/*
 * Click handler that cancels the header fragment's current dialog and does nothing when no dialog
 * is held.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final GankHeaderFragment parent;

    CancelDialogClickListener(GankHeaderFragment parent) {

        this.parent = parent;
    }

    public void onClick(View v) {
        if (parent.dialog != null) {
            parent.dialog.cancel();
        }
    }
}
