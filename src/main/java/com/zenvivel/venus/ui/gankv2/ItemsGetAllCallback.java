/*
 * Receives the items/getpackageall reply, keeps only type 2 items and loads them into the scroll
 * view's adapter. The adapter is created on the first reply, and its contents are replaced on
 * later ones. The callback then enables the scroll view and hides the loading view that loadItems
 * showed.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ItemsGetpackageall;
import com.zenvivel.venus.model.ItemsGetpackageall.ItemsGetpackageallData;
import com.zenvivel.venus.model.ItemsGetpackageall.ItemsGetpackageallDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDHorizontalScrollView;

import java.util.ArrayList;

class ItemsGetAllCallback extends ApiAsyncTask<ItemsGetpackageall> {

    final GiftItemsFragment giftFragment;

    ItemsGetAllCallback(GiftItemsFragment giftFragment, Fragment fragment) {
        super(fragment);
        this.giftFragment = giftFragment;
    }

    @Override
    protected void onSuccess(ItemsGetpackageall result) {
        ItemsGetpackageallData data = result.getData();
        CommonUtils.log("request items all success count:" + data.getItems().size());
        ArrayList<ItemsGetpackageallDataItems> items = data.getItems();
        ArrayList<ItemsGetpackageallDataItems> tempItems = new ArrayList<ItemsGetpackageall.ItemsGetpackageallDataItems>();
        // Keep only items of type 2
        for (ItemsGetpackageallDataItems item : items) {
            if (item.type == 2) {
                tempItems.add(item);
            }
        }
        // The reply's own list is filtered in place, so it holds only the kept items afterwards.
        items.clear();
        items.addAll(tempItems);
        tempItems.clear();
        HDHorizontalScrollView itemScrollView = giftFragment.itemScrollView;
        GiftItemAdapter adapter = (GiftItemAdapter) itemScrollView.getAdapter();
        // Later reloads, such as the one after an apply, keep the same adapter and only swap its
        // contents.
        if (adapter == null) {
            adapter = new GiftItemAdapter(giftFragment, giftFragment.activity);
            itemScrollView.setAdapter(adapter);
        }
        adapter.clear();
        adapter.addAll(items);
        // Taps become possible only once the items are in place.
        itemScrollView.setEnabled(true);
        giftFragment.findChildView(R.id.items_loading).setVisibility(View.INVISIBLE);
    }

}
