/*
 * Dispatches every click on the VIP screen and its buy dialog by view id, reading and writing
 * ShopVipFragment's fields directly. Option clicks pick one of the first three items. Minus and
 * add change quantity and recompute totalPrice and the labels. OK opens either FollowActivity or a
 * confirm popup that DonateConfirmListener handles. The screen buttons open the dialog or, for
 * points-priced items, a popup that CancelDialogListener handles.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.ui.usercenter.FollowActivity;
import com.zenvivel.venus.utli.CommonUtils;

class VipClickListener implements View.OnClickListener {

    final ShopVipFragment owner;

    VipClickListener(ShopVipFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Each option maps to the same index in itemsData.items and records it in
            // selectedOption for the OK check.
            case R.id.shop_buy_one: {
                owner.updateSelection(view);
                owner.showItemInfo(owner.itemsData.items.get(0));
                owner.selectedOption = 0;
                break;
            }
            case R.id.shop_buy_two: {
                owner.updateSelection(view);
                owner.showItemInfo(owner.itemsData.items.get(1));
                owner.selectedOption = 1;
                break;
            }
            case R.id.shop_buy_three: {
                owner.updateSelection(view);
                owner.showItemInfo(owner.itemsData.items.get(2));
                owner.selectedOption = 2;
                break;
            }
            case R.id.shop_dialog_close: {
                owner.buyDialog.cancel();
                break;
            }
            case R.id.shop_buy_minus: {
                // Quantity never drops below 1. The total and gift are recomputed even when it
                // does not change; for example, price 30 at quantity 2 gives 60.
                if (owner.quantity >= 2)
                    owner.quantity--;

                owner.numText.setText(String.valueOf(owner.quantity));
                owner.totalPrice = owner.price * owner.quantity;

                owner.priceText.setText(owner.totalPrice + (owner.moneyType == 1 ? "元宝" : "分贝"));

                owner.giftText.setText("赠送：" + (owner.addMoney * owner.quantity)
                        + (owner.addMoneyType == 1 ? "元宝" : "分贝"));
                break;
            }
            case R.id.shop_buy_add: {
                // A negative maxQuantity means a cap of 99; otherwise quantity stops at
                // maxQuantity.
                if (owner.maxQuantity < 0) {
                    if (owner.quantity < 99)
                        owner.quantity++;
                } else {
                    if (owner.quantity < owner.maxQuantity)
                        owner.quantity++;
                }

                owner.numText.setText(String.valueOf(owner.quantity));
                owner.totalPrice = owner.price * owner.quantity;

                owner.priceText.setText(owner.totalPrice + (owner.moneyType == 1 ? "元宝" : "分贝"));

                owner.giftText.setText("赠送：" + (owner.addMoney * owner.quantity)
                        + (owner.addMoneyType == 1 ? "元宝" : "分贝"));
                break;
            }
            case R.id.shop_buy_ok: {
                // Without a chosen option the dialog stays open and nothing is sent.
                if (owner.selectedOption < 0) {
                    CommonUtils.showToast(owner.getActivity(), "您还没有选择宝贝类型");
                    return;
                }

                owner.buyDialog.dismiss();

                // The tag holds showBuyDialog's isBuy flag.
                boolean isBuy = Boolean.valueOf(view.getTag().toString());

                // Only giving in mode 0 leaves the screen. Asking opens FollowActivity with isMine
                // false and quantity 0; giving opens it for a result with request code 1 and the
                // chosen quantity.
                if (!isBuy && owner.mode == 0) {
                    if (owner.askMode) {
                        Intent intent = new Intent(owner.activity2.getApplicationContext(),
                                FollowActivity.class);
                        intent.putExtra("isMine", false);
                        intent.putExtra("itemid", owner.itemId);
                        intent.putExtra("itemname", owner.itemName);
                        intent.putExtra("itemquantity", 0);

                        owner.startActivity(intent);
                    } else {
                        Intent donateIntent = new Intent(owner.getActivity(), FollowActivity.class);
                        donateIntent.putExtra("give", true);
                        donateIntent.putExtra("itemid", owner.itemId);
                        donateIntent.putExtra("itemquantity", owner.quantity);
                        donateIntent.putExtra("itemname", owner.itemName);
                        owner.startActivityForResult(donateIntent, 1);
                    }
                } else {

                    // Buying, and giving in mode 1, go through a confirm popup.
                    // DonateConfirmListener then buys in mode 0 and donates otherwise.
                    PopupConfig config = new PopupConfig();
                    if (owner.mode == 0) {
                        config.setNegativeText("您确认购买该道具？");
                    } else {
                        config.setNegativeText("您确认赠送该道具？");
                    }

                    config.setPositiveListener(new DonateConfirmListener(this));

                    owner.confirmDialog = owner.activity2.createPopup(config);
                    if (owner.confirmDialog != null && !owner.confirmDialog.isShowing()) {
                        owner.confirmDialog.show();
                    }
                }

                break;
            }
            // Ask and give open the same give layout of the dialog; askMode decides what OK does.
            case R.id.vip_ask_vip: {
                owner.askMode = true;

                owner.showBuyDialog(false);
                break;
            }
            case R.id.vip_give_vip: {
                owner.askMode = false;

                owner.showBuyDialog(false);
                break;
            }
            case R.id.vip_buy_vip: {

                // 购买
                if (owner.moneyType == 2) {
                    PopupConfig config = new PopupConfig();
                    config.setNegativeText("您确认购买该道具？");
                    config.setPositiveListener(new CancelDialogListener(this));

                    owner.confirmDialog = owner.activity2.createPopup(config);
                    if (owner.confirmDialog != null && !owner.confirmDialog.isShowing()) {
                        owner.confirmDialog.show();
                    }

                } else {
                    owner.showBuyDialog(true);
                }
            }
        }
    }


}
