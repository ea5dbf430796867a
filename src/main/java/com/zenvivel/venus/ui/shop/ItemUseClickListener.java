/*
 * Click handler for a package row's use action. It cancels the fragment's current dialog, then
 * picks one of four routes. Package items are applied through items/applypackageitem with
 * ApplyPackageItemCallback2, and id 80 goes to loadItem. Id 11 and ids of 30 and above go straight
 * to useItem. Any other item opens the reply tool and stores its quantity, id and position on the
 * fragment, for ReplyBubbleSelectListener to finish later.
 */
package com.zenvivel.venus.ui.shop;

import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.model.ItemsApplypackageitem;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ItemUseClickListener implements View.OnClickListener {
    final PackageFragment fragment;
    final int position;
    final ItemsGetpackageDataItems item;

    ItemUseClickListener(PackageFragment fragment, ItemsGetpackageDataItems item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null) {
            fragment.dialog.cancel();
        }
        Bundle bundle;
        ApiAsyncTask<ItemsApplypackageitem> callback;
        // The ispackageitem check comes first, so a package item with id 80 or 30 and above still
        // takes the package route. Each click sends a quantity of 1.
        if (item.ispackageitem == 1) {
            callback = new ApplyPackageItemCallback2(this, fragment);
            ItemsApplypackageitem.Input input = new ItemsApplypackageitem.Input();
            input.setItemid(item.itemid);
            input.setQuantity(1);
            callback.sendWithActivity("items/applypackageitem", input, fragment.activity, "\u4f7f\u7528\u4e2d...");
        } else if (item.itemid == 80) {
            fragment.loadItem(position);
        } else if (item.itemid == 11 || item.itemid >= 30) {
            fragment.useItem(item.quantity, item.itemid, position, 0);
        } else {
            bundle = new Bundle();
            bundle.putBoolean("photo_record", true);
            // Show the reply tool and keep the item until a selection comes back
            fragment.linearLayout.setVisibility(View.VISIBLE);
            // These pending fields are overwritten on every such click, so only the latest
            // deferred item is kept.
            fragment.pendingQuantity = item.quantity;
            fragment.pendingItemId = item.itemid;
            fragment.pendingPosition = position;
        }
    }
}
