/*
 * Handles a tap on a package row's use button. For items of type 1 only, it opens a confirmation
 * popup whose confirm action is a UseConfirmListener. That listener gets this object so it can
 * reach the adapter, the item and the row position.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;

class GiftUseClickListener implements View.OnClickListener {

    final GiftWallAdapter2 adapter;

    final ItemsGetpackageDataItems item;

    final int position;

    GiftUseClickListener(GiftWallAdapter2 adapter, ItemsGetpackageDataItems item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Taps on items of any other type do nothing. GiftWallAdapter2 also hides the button for
        // those items.
        if(1 == item.type){
            final PopupConfig popupConfig = new PopupConfig();
            popupConfig.setNegativeText("确认使用道具？");
            popupConfig.setCancelable(true);

            popupConfig.setPositiveListener(new UseConfirmListener(this));
            // The popup is stored on the activity so UseConfirmListener can cancel it before
            // acting.
            adapter.activity.dialog = adapter.activity.showPopup(popupConfig);
            if (adapter.activity.dialog != null && !adapter.activity.dialog.isShowing()) {
                adapter.activity.dialog.show();
            }
        }
    }
}
