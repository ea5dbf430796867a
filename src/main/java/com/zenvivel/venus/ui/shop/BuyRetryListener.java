/*
 * Confirm-button handler for the popup BuyItemCallback2 shows on error 2122: it closes that popup,
 * if any, then runs UpdateChecker.loadUpdateInfo with the fragment's activity.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.utli.UpdateChecker;

class BuyRetryListener implements View.OnClickListener {

    final BuyItemCallback2 owner;

    BuyRetryListener(BuyItemCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.dialog != null) {
            owner.dialog.cancel();
        }

        (new UpdateChecker(owner.owner.getActivity())).loadUpdateInfo();
    }

}
