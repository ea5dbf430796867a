/*
 * Positive-button handler for the popup built by BuyItemAltCallback: it cancels that callback's
 * popup, if there is one, then creates an UpdateChecker for the activity and loads update info.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.utli.UpdateChecker;

class BuyRetryAltClickListener implements View.OnClickListener {

    final BuyItemAltCallback buyCallback;

    BuyRetryAltClickListener(BuyItemAltCallback buyCallback) {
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
