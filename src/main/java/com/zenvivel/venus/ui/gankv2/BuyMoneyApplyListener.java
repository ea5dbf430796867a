/*
 * Positive button of the money purchase popup: like the gold listener, it cancels the popup and
 * then starts buy-and-apply for the selected item.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class BuyMoneyApplyListener implements View.OnClickListener {

    final GiftItemsFragment giftFragment;

    BuyMoneyApplyListener(GiftItemsFragment f) {
        giftFragment = f;
    }

    @Override
    public void onClick(View v) {
        if (giftFragment.purchaseDialog != null) {
            giftFragment.purchaseDialog.cancel();
        }
        giftFragment.applyOrBuyItem(true);
    }

}
