/*
 * Click handler that only cancels the picker's purchase popup, if one was created; it serves as
 * the negative button when gold is short.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final GiftItemsFragment giftFragment;

    CancelDialogListener(GiftItemsFragment giftFragment) {
        this.giftFragment = giftFragment;
    }

    @Override
    public void onClick(View v) {
        if (giftFragment.purchaseDialog != null) {
            giftFragment.purchaseDialog.cancel();
        }
    }

}
