/*
 * Runs when the user confirms using a package item. After closing the confirmation popup, it takes
 * one of four paths chosen from the item. Package items are sent to the server and handled by
 * ApplyPackageCallback. Item 80 opens channel creation. Item ids below 30, other than 11, switch
 * the screen to the send tool and save the values GiftWallActionListener needs later. Any other
 * item is applied at once.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.model.ItemsApplypackageitem;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;

class UseConfirmListener implements View.OnClickListener {

    final GiftUseClickListener parent;

    UseConfirmListener(GiftUseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The confirmation popup is closed first, so it is gone whichever path follows.
        if (parent.adapter.activity.dialog != null) {
            parent.adapter.activity.dialog.cancel();
        }

        // A package item is tested before the item id, so a package item always goes to the server
        // whatever its id.
        if(1 == parent.item.ispackageitem){
            ApiAsyncTask<ItemsApplypackageitem> applyPackageCallback = new ApplyPackageCallback(this,parent.adapter.activity);
            ItemsApplypackageitem.Input input = new ItemsApplypackageitem.Input();
            input.setItemid(parent.item.itemid);
            // Each confirm uses exactly one unit.
            input.setQuantity(1);
            applyPackageCallback.sendWithActivity("items/applypackageitem",input,parent.adapter.activity,"使用中...");
        } else if(80 == parent.item.itemid) {
            Intent channelCreate = new Intent(parent.adapter.activity, ChannelCreateActivity.class);
            channelCreate.putExtra("pos",parent.position);
            parent.adapter.activity.startActivityForResult(channelCreate, 80);
        } else if (11 != parent.item.itemid && parent.item.itemid < 30) {
            final Bundle includeBundle = new Bundle();
            includeBundle.putBoolean("photo_record", true);
            parent.adapter.activity.shopInclude.setVisibility(View.GONE);
            parent.adapter.activity.tvLayout.setVisibility(View.VISIBLE);
            parent.adapter.activity.storedIntOne = parent.item.quantity;
            parent.adapter.activity.storedIntTwo = parent.item.itemid;
            parent.adapter.activity.storedIntThree = parent.position;
        } else {
            // Items in this branch are applied immediately with flag 0.
            parent.adapter.activity.applyItem(parent.item.quantity,parent.item.itemid,parent.position,0);
        }
    }
}
