/*
 * One click handler for the views of the activity's buy dialog, which it tells apart by view id.
 * The minus and plus buttons move buyQuantity within limits, recompute requiredAmount as price
 * times quantity and refresh the count and total labels. The OK button dismisses the dialog and,
 * depending on its tag, either opens a confirmation popup wired to ShopConfirmClickListener or
 * starts FollowActivity with the item's id, quantity and name.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.ui.usercenter.FollowActivity;

class ShopDialogClickListener implements View.OnClickListener {

    final MallDetailsActivity activity;

    ShopDialogClickListener(MallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.shop_dialog_close:
            activity.buyDialog.cancel();
            break;
        case R.id.shop_buy_minus:
            // This button never takes the quantity below 1: 3 becomes 2, and 1 stays 1.
            activity.buyQuantity = activity.buyQuantity >= 2 ? activity.buyQuantity - 1
                    : activity.buyQuantity;
            activity.buyNumText.setText(String.valueOf(activity.buyQuantity));
            // For example, price 50 and quantity 3 give requiredAmount 150, shown as 150元宝 when
            // moneyType is 1 and 150分贝 otherwise.
            activity.requiredAmount = activity.price * activity.buyQuantity;
            activity.buyFourLabel
                    .setText(String
                            .valueOf(activity.requiredAmount)
                            + (activity.moneyType == 1 ? "元宝"
                                    : "分贝"));
            break;

        case R.id.shop_buy_add:
            // a negative stock count means no stock limit: cap at 99
            if (activity.leftNum < 0) {
                activity.buyQuantity = activity.buyQuantity < 99 ? activity.buyQuantity + 1
                        : activity.buyQuantity;
            } else {
                // With a known stock, the quantity stops at leftNum: leftNum 4 lets it reach 4,
                // and leftNum 0 leaves it unchanged.
                activity.buyQuantity = activity.buyQuantity < activity.leftNum ? activity.buyQuantity + 1
                        : activity.buyQuantity;
            }
            activity.buyNumText.setText(String.valueOf(activity.buyQuantity));
            activity.requiredAmount = activity.price * activity.buyQuantity;
            activity.buyFourLabel
                    .setText(String
                            .valueOf(activity.requiredAmount)
                            + (activity.moneyType == 1 ? "元宝"
                                    : "分贝"));
            break;

        case R.id.shop_buy_ok:
            activity.buyDialog.dismiss();
            // the button's tag tells buying (true) from giving (false)
            boolean isBuy = Boolean.valueOf(v.getTag().toString());
            if (isBuy) {
                PopupConfig popConfig = new PopupConfig();
                if (isBuy) {
                    // In exchange mode the question asks about exchanging rather than buying.
                    popConfig
                            .setNegativeText(activity.isExchange ? "您确认兑换该道具？"
                                    : "您确认购买该道具？");
                } else {
                    popConfig.setNegativeText("您确认赠送该道具？");
                }
                popConfig
                        .setPositiveListener(new ShopConfirmClickListener(this,
                                isBuy));
                // Stored on the activity so ShopConfirmClickListener and CloseDialogClickListener
                // can cancel it.
                activity.confirmDialog = activity.createPopup(popConfig);
                if (activity.confirmDialog != null
                        && !activity.confirmDialog.isShowing()) {
                    activity.confirmDialog.show();
                }
            } else {
                Intent inviteIntent = new Intent(activity,
                        FollowActivity.class);
                inviteIntent.putExtra("give", true);
                inviteIntent.putExtra("itemid", activity.itemId);
                inviteIntent.putExtra("itemquantity", activity.buyQuantity);
                inviteIntent.putExtra("itemname", activity.itemName);
                // Request code 1 identifies this result when FollowActivity returns to the
                // activity.
                activity.startActivityForResult(inviteIntent, 1);
            }
            break;

        default:
            break;
        }

    }
}
