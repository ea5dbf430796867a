/*
 * Negative button of the cancel dialog. It cancels the shared dialog only when the dialog exists
 * and is showing, and the tag screen stays open.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ChatTagFragment fragment;

    DialogDismissListener(ChatTagFragment outer) {fragment=outer;}

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.cancel();
        }
    }
}
