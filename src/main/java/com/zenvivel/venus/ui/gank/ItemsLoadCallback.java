/*
 * Applies the package-items response to ItemsActivity: keeps only type-2 items, hands the list to
 * the item list, refreshes it and selects position 1.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.ItemsGetpackageall;
import com.zenvivel.venus.model.ItemsGetpackageall.ItemsGetpackageallData;
import com.zenvivel.venus.model.ItemsGetpackageall.ItemsGetpackageallDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

class ItemsLoadCallback extends ApiAsyncTask<ItemsGetpackageall> {

	final ItemsActivity activity;

	ItemsLoadCallback(ItemsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void handleSuccess(ItemsGetpackageall response) {
		ItemsGetpackageallData data = response.getData();
		activity.log("request items all success count:" + data.getItems().size());
		ArrayList<ItemsGetpackageallDataItems> items = data.getItems();
        ArrayList<ItemsGetpackageallDataItems> newItems = new ArrayList<ItemsGetpackageallDataItems>();

        for (ItemsGetpackageallDataItems item : items) {
            //去掉道具
            if (item.type == 2) {
                newItems.add(item);
            }
        }
        // The response's own list is cleared and refilled, so data.getItems() also ends up holding
        // only the type-2 entries.
        items.clear();
        items.addAll(newItems);
        newItems.clear();
		activity.itemList.setEntries(items);
		activity.itemList.notifyDataChanged();
		activity.itemList.setSelection(1);
	}

}
