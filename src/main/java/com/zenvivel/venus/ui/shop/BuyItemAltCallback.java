/*
 * Handles the reply to a purchase request for MallDetailsActivity. On success it copies the
 * returned points and gold into the activity's userInfo and balance fields, increments its itemNum
 * and redraws both balance labels. On error code 2122 it shows a popup whose positive button runs
 * BuyRetryAltClickListener; any other error shows a toast. The popup is kept in the inherited
 * dialog field so that listener can cancel it.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

class BuyItemAltCallback extends ApiAsyncTask<ItemsBuyitem> {

    final MallDetailsActivity activity;

    BuyItemAltCallback(MallDetailsActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(ItemsBuyitem itemBuy) {
        ItemsBuyitem.ItemsBuyitemData data = itemBuy.data;
        // The bag entry is filled from the returned item, with its initial quantity set to the
        // same value as its quantity.
        ItemsGetpackage.ItemsGetpackageDataItems bagItem = new ItemsGetpackage.ItemsGetpackageDataItems();
        bagItem.setItemid(data.item.id_);
        bagItem.setItemname(data.item.itemname);
        bagItem.setPhoto(data.item.photo);
        bagItem.setMoneytype(data.item.moneytype);
        bagItem.setType(data.item.type);
        bagItem.setQuantity(data.item.quantity);
        bagItem.setInitialquantity(data.item.quantity);

        // Points and gold go into both userInfo and fbBalance/ybBalance, so both copies hold the
        // server's figures.
        activity.userInfo.points = data.points;
        activity.userInfo.gold = data.gold;
        activity.fbBalance = data.points;
        activity.ybBalance = data.gold;
        activity.itemNum++;
        // The ",###" pattern groups thousands and drops fractions, e.g. 1234567 is shown as
        // 1,234,567.
        activity.fbText.setText(String.valueOf(new DecimalFormat(",###")
                .format(activity.userInfo.points)));
        activity.ybText.setText(String.valueOf(new DecimalFormat(",###")
                .format(activity.userInfo.gold)));
        CommonUtils.showToast(activity, "购买成功，快去包裹里查收");
    }

    @Override
    protected void onError(int errorCode, String hints) {
        super.onError(errorCode, hints);
        // Only code 2122 gets a popup, and the server's hint text becomes the popup message.
        if (errorCode == 2122) {
            PopupConfig retryConfig = new PopupConfig();
            retryConfig.setNegativeText(hints);
            retryConfig.setPositiveListener(new BuyRetryAltClickListener(this));
            // Stored in the inherited dialog field, which BuyRetryAltClickListener reads to cancel
            // the popup.
            dialog = activity.createPopup(retryConfig);
            // The checks skip a null popup and one that is already visible.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            CommonUtils.showToast(activity, hints);
        }
    }
}
