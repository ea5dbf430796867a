/*
 * Handles the reply to the items/donateitem request sent by ShopConfirmClickListener, reaching
 * MallDetailsActivity through that listener's dialogListener. On success it stores the returned
 * gold in userInfo, redraws both balance labels and shows a success toast. On error it runs the
 * base handling and then shows the server's hint as a toast.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.ItemsDonateitem;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

class DonateItemCallback extends ApiAsyncTask<ItemsDonateitem> {

    final ShopConfirmClickListener confirmListener;

    DonateItemCallback(ShopConfirmClickListener confirmListener, Context ctx) {
        super(ctx);
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onSuccess(ItemsDonateitem t) {
        confirmListener.dialogListener.activity.userInfo.gold = t.data.gold;
        // Only gold comes from this reply, so the points label is redrawn from the value already
        // held in userInfo.
        confirmListener.dialogListener.activity.fbText.setText(String
                .valueOf(new DecimalFormat(",###")
                        .format(confirmListener.dialogListener.activity.userInfo.points)));
        confirmListener.dialogListener.activity.ybText.setText(String
                .valueOf(new DecimalFormat(",###")
                        .format(confirmListener.dialogListener.activity.userInfo.gold)));
        CommonUtils.showToast(confirmListener.dialogListener.activity, "赠送成功");
    }

    @Override
    protected void onError(int errorCode, String hints) {
        super.onError(errorCode, hints);
        CommonUtils.showToast(confirmListener.dialogListener.activity, hints);
    }
}
