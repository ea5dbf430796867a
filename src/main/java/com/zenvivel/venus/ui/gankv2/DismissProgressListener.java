/*
 * On click, sends empty message 0 to the owner's handler, then cancels the welcome dialog if it is
 * showing.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class DismissProgressListener implements View.OnClickListener {
    final GankActivity owner;

    DismissProgressListener(GankActivity gankActivity) {
        this.owner = gankActivity;
    }

    @Override
    public void onClick(View v) {
        owner.handler.sendEmptyMessage(0);
        if (owner.welcomeDialog.isShowing()) {
            owner.welcomeDialog.cancel();
        }
    }
}
