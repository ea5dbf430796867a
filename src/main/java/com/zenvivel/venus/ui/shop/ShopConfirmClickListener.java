/*
 * Positive-button handler of the confirmation popup that ShopDialogClickListener creates. It
 * cancels the activity's confirmDialog first. When giveMode is true it calls submitBuy. Otherwise
 * it builds an items/donateitem request from the activity's itemId, buyQuantity, accountId and
 * requestId, and sends it with DonateItemCallback handling the reply.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.model.ItemsDonateitem;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ShopConfirmClickListener implements View.OnClickListener {

    final ShopDialogClickListener dialogListener;
    final boolean giveMode;

    ShopConfirmClickListener(ShopDialogClickListener dialogListener,
            boolean giveMode) {
        this.dialogListener = dialogListener;
        this.giveMode = giveMode;
    }

    @Override
    public void onClick(View v) {
        if (dialogListener.activity.confirmDialog != null) {
            dialogListener.activity.confirmDialog.cancel();
        }
        // true leads to the activity's own submitBuy path; false sends the donate request from
        // this class.
        if (giveMode) {
            dialogListener.activity.submitBuy();
        } else {
            // 单独送礼
            ApiAsyncTask<ItemsDonateitem> donateCallback = new DonateItemCallback(
                    this, dialogListener.activity);
            ItemsDonateitem.Input donateInput = new ItemsDonateitem.Input();
            donateInput.setItemid(dialogListener.activity.itemId);
            donateInput.setQuantity(dialogListener.activity.buyQuantity);
            donateInput.setToaccountid(dialogListener.activity.accountId);
            donateInput.setRequestid(dialogListener.activity.requestId);
            // The activity and the 发送中... text are handed to sendWithActivity along with the
            // request; DonateItemCallback later updates that same activity.
            donateCallback.sendWithActivity("items/donateitem", donateInput,
                    dialogListener.activity, "发送中...");
        }
    }
}
