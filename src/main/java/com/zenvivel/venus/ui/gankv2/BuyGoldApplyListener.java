/*
 * Positive button of the gold purchase popup: it cancels the popup if one exists, then asks the
 * picker to buy and apply the selected item.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

class BuyGoldApplyListener implements View.OnClickListener {

    final GiftItemsFragment giftFragment;

    BuyGoldApplyListener(GiftItemsFragment f) {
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
