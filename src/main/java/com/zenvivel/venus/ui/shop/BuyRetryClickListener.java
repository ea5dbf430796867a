/*
 * Positive-button handler for the popup built by BuyItemCallback: it cancels that popup when one
 * exists, then creates an UpdateChecker for the activity and loads update info.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.utli.UpdateChecker;

class BuyRetryClickListener implements View.OnClickListener {

    final BuyItemCallback buyCallback;

    BuyRetryClickListener(BuyItemCallback buyCallback) {
        this.buyCallback = buyCallback;
    }

    @Override
    public void onClick(View v) {
        if (buyCallback.dialog != null) {
            buyCallback.dialog.cancel();
        }
        new UpdateChecker(buyCallback.activity).loadUpdateInfo();
    }

}
