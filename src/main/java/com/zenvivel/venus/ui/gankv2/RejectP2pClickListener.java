/*
 * Click handler that builds and shows the rejection popup for the named user. The positive button
 * sends the rejection through RejectP2pSubmitListener, and the negative button only finishes the
 * activity through FinishOnClickListener.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;

class RejectP2pClickListener implements View.OnClickListener {

    final HeaderLoadCallback owner;
    final String nickname;

    RejectP2pClickListener(HeaderLoadCallback owner, String nickname) {

        this.owner = owner;
        this.nickname = nickname;
    }

    public void onClick(View v) {

        PopupConfig popupConfig = new PopupConfig();
        popupConfig.setPositiveText(owner.owner.getString(R.string.dialog_title));
        popupConfig.setNegativeText(owner.owner.getString(R.string.cancel_p2p_gank, nickname));
        popupConfig.setMessage(owner.owner.getString(R.string.dialog_close));
        popupConfig.setNegativeListener(new FinishOnClickListener(this));
        popupConfig.setPositiveListener(new RejectP2pSubmitListener(this));
        // The popup is stored on the owner so the submit listener can cancel it later. It is shown
        // here only if showPopup did not already show it.
        if (owner.owner.activity != null) {
            owner.dialog = owner.owner.activity.showPopup(popupConfig);
        }
        if (owner.dialog != null && !owner.dialog.isShowing()) {
            owner.dialog.show();
        }
    }
}
