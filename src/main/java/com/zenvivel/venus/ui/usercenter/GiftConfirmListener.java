/*
 * Positive-button handler of the gift confirm dialog built by UserFollowListFragment. It closes
 * the dialog and then reads the fragment's gift fields. A positive giftCount sends a donation of
 * that many items to the row's user. Any other count asks that user for the item. Each request
 * shows a progress message on the activity.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.FeedsGetfollowlist;
import com.zenvivel.venus.model.ItemsAskitem;
import com.zenvivel.venus.model.ItemsDonateitem;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftConfirmListener implements View.OnClickListener {

    final UserFollowListFragment fragment;
    final FeedsGetfollowlist.FeedsGetfollowlistDataLists item;

    GiftConfirmListener(UserFollowListFragment fragment, FeedsGetfollowlist.FeedsGetfollowlistDataLists item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled before the request starts, and the null check covers a fragment
        // whose dialog was never created.
        if (fragment.confirmDialog != null) {
            fragment.confirmDialog.cancel();
        }
        if (fragment.giftCount > 0) {
            ApiAsyncTask<ItemsDonateitem> cb = new DonateCallback(this, fragment.activity);

            ItemsDonateitem.Input in = new ItemsDonateitem.Input();
            in.setItemid(fragment.itemId);
            in.setQuantity(fragment.giftCount);
            in.setToaccountid(item.targetid);
            in.setRequestid(0);
            cb.sendWithActivity("items/donateitem", in, fragment.activity, "发送中...");
        } else {
            ApiAsyncTask<ItemsAskitem> cb = new AskGiftTask(this, fragment.activity);

            ItemsAskitem.Input in = new ItemsAskitem.Input();
            in.setItemid(fragment.itemId);
            in.setToaccountid(item.targetid);
            cb.sendWithActivity("items/askitem", in, fragment.activity, "发送中...");
        }
    }
}
