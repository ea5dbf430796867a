/*
 * Confirm-button handler for the popup VipClickListener shows after the dialog's OK button. It
 * closes the popup and then buys through purchase when mode is 0. Otherwise it sends
 * items/donateitem with the fragment's item id, quantity, target account and request id, and
 * DonateCallback handles the reply.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.model.ItemsDonateitem;
import com.zenvivel.venus.utli.ApiAsyncTask;

class DonateConfirmListener implements View.OnClickListener {

    final VipClickListener host;

    DonateConfirmListener(VipClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.owner.confirmDialog != null) {
            host.owner.confirmDialog.cancel();
        }

        if (host.owner.mode == 0) {
            host.owner.purchase();
        } else {
            ApiAsyncTask<ItemsDonateitem> task = new DonateCallback(this, host.owner.getActivity());

            ItemsDonateitem.Input donate = new ItemsDonateitem.Input();
            donate.setItemid(host.owner.itemId);
            donate.setQuantity(host.owner.quantity);
            donate.setToaccountid(host.owner.toAccountId);
            donate.setRequestid(host.owner.requestId);

            task.sendWithActivity("items/donateitem", donate, host.owner.activity2, "发送中...");
        }
    }


}
