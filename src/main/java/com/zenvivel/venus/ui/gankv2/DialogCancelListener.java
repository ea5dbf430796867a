package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final GankActivity owner;

    DialogCancelListener(GankActivity gankActivity) {
        this.owner = gankActivity;
    }

    @Override
    public void onClick(View v) {
        // No null check here: owner.welcomeDialog must exist before this can be clicked.
        if (owner.welcomeDialog.isShowing()) {
            owner.welcomeDialog.cancel();
        }
    }
}
