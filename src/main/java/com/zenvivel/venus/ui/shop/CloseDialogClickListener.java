/*
 * Click handler that cancels the activity's confirmDialog when one exists and then always calls
 * the activity's submitBuy, whichever view was clicked.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {

    final MallDetailsActivity activity;

    CloseDialogClickListener(MallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.confirmDialog != null) {
            activity.confirmDialog.cancel();
        }
        activity.submitBuy();
    }

}
