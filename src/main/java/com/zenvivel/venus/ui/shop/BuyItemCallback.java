/*
 * Handles the reply to a purchase request for MallDetailsActivity. On success it copies the
 * returned points and gold into the activity's userInfo and balance fields, increments its itemNum
 * and redraws both balance labels. On error code 2122 it shows a popup whose positive button runs
 * BuyRetryClickListener; any other error shows a toast. The popup is kept in the inherited dialog
 * field so that listener can cancel it.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

class BuyItemCallback extends ApiAsyncTask<ItemsBuyitem> {

    final MallDetailsActivity activity;

    BuyItemCallback(MallDetailsActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(ItemsBuyitem itemBuy) {
        ItemsBuyitem.ItemsBuyitemData data = itemBuy.data;
        // The bag entry copies the returned item, including its package flag, and sets its initial
        // quantity equal to its quantity.
        ItemsGetpackage.ItemsGetpackageDataItems bagItem = new ItemsGetpackage.ItemsGetpackageDataItems();
        bagItem.setItemid(data.item.id_);
        bagItem.setItemname(data.item.itemname);
        bagItem.setPhoto(data.item.photo);
        bagItem.setMoneytype(data.item.moneytype);
        bagItem.setType(data.item.type);
        bagItem.setQuantity(data.item.quantity);
        bagItem.setInitialquantity(data.item.quantity);
        bagItem.setIspackageitem(data.item.ispackageitem);

        // The balances are written both into userInfo and into fbBalance/ybBalance, so both copies
        // match the reply.
        activity.userInfo.points = data.points;
        activity.userInfo.gold = data.gold;
        activity.fbBalance = data.points;
        activity.ybBalance = data.gold;
        activity.itemNum++;
        // The ",###" pattern formats 25000 as 25,000.
        activity.fbText.setText(String.valueOf(new DecimalFormat(",###")
                .format(activity.userInfo.points)));
        activity.ybText.setText(String.valueOf(new DecimalFormat(",###")
                .format(activity.userInfo.gold)));
        CommonUtils.showToast(activity, "购买成功，快去包裹里查收");
    }

    @Override
    protected void onError(int errorCode, String hints) {
        super.onError(errorCode, hints);
        // Only error code 2122 opens a popup, with the server's hint text as the message.
        if (errorCode == 2122) {
            PopupConfig retryConfig = new PopupConfig();
            retryConfig.setNegativeText(hints);
            retryConfig.setPositiveListener(new BuyRetryClickListener(this));
            // Kept in the inherited dialog field so the click listener can cancel it.
            dialog = activity.createPopup(retryConfig);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } else {
            CommonUtils.showToast(activity, hints);
        }
    }
}
