/*
 * Positive button of the not-enough-gold popup: it cancels the purchase popup if present, then
 * opens ShopsGetListActivity from the picker's activity.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.shop.ShopsGetListActivity;

class ShopRedirectListener implements View.OnClickListener {
    
    final GiftItemsFragment giftFragment;
    
    ShopRedirectListener(GiftItemsFragment giftFragment) {
        this.giftFragment = giftFragment;
    }

    @Override
    public void onClick(View v) {
        if (giftFragment.purchaseDialog != null) {
            giftFragment.purchaseDialog.cancel();
        }
        giftFragment.startActivity(new Intent(giftFragment.getActivity(), ShopsGetListActivity.class));
    }

}
