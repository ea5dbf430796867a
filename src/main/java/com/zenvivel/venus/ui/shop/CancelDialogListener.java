/*
 * Confirm-button handler for the popup VipClickListener shows for points-priced items: it closes
 * ShopVipFragment.confirmDialog, if present, then calls purchase.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final VipClickListener host;

    CancelDialogListener(VipClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.owner.confirmDialog != null) {
            host.owner.confirmDialog.cancel();
        }

        host.owner.purchase();
    }

}
