/*
 * Receives the gift and like lists for GiftAndPraiseFragment and rebuilds its list. On success it
 * copies the two totals and the two lists into the fragment. It then builds one GankDataHolder per
 * gift followed by one per like, using a single empty holder for a section with no entries. That
 * keeps the row count in line with the positions GiftAdapter expects. Finally it replaces the
 * adapter contents, resets the list view and reattaches the adapter.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ItemsGetvoiceanduped;
import com.zenvivel.venus.model.ItemsGetvoiceanduped.ItemsGetvoiceandupedData;
import com.zenvivel.venus.model.ItemsGetvoiceanduped.ItemsGetvoiceandupedDataItems;
import com.zenvivel.venus.model.ItemsGetvoiceanduped.ItemsGetvoiceandupedDataUped;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

class LoadDataCallback extends ApiAsyncTask<ItemsGetvoiceanduped> {

    final GiftAndPraiseFragment fragment;

    LoadDataCallback(GiftAndPraiseFragment fragment, Fragment ui) {
        super(ui);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(ItemsGetvoiceanduped result) {
        // The fragment fields are set before the adapter changes, because GiftAdapter draws rows
        // from these fields, not from the holders.
        ItemsGetvoiceandupedData data = result.getData();
        fragment.itemCount = data.itemcount;
        fragment.upCount = data.upcount;
        fragment.items = data.getItems();
        fragment.upedItems = data.getUped();
        ArrayList<GankDataHolder> dataHolderList = new ArrayList<GankDataHolder>();
        // An empty gift list still yields one row, the placeholder heading. For example, 0 gifts
        // and 3 likes give 4 rows, and GiftAdapter then starts the likes at position 1.
        if (fragment.items.size() == 0) {
            GankDataHolder dataHolder = new GankDataHolder(fragment);
            dataHolder.setItems(new ItemsGetvoiceandupedDataItems());
            dataHolderList.add(dataHolder);
        } else {
            for (int i = 0; i < fragment.items.size(); i++) {
                GankDataHolder dataHolder = new GankDataHolder(fragment);
                dataHolder.setItems(fragment.items.get(i));
                dataHolderList.add(dataHolder);
            }
        }
        if (fragment.upedItems.size() == 0) {
            GankDataHolder dataHolder = new GankDataHolder(fragment);
            dataHolder.setUped(new ItemsGetvoiceandupedDataUped());
            dataHolderList.add(dataHolder);
        } else {
            for (int i = 0; i < fragment.upedItems.size(); i++) {
                GankDataHolder dataHolder = new GankDataHolder(fragment);
                dataHolder.setUped(fragment.upedItems.get(i));
                dataHolderList.add(dataHolder);
            }
        }
        // Clearing before addAll replaces the rows rather than appending to them, so a reload does
        // not duplicate entries.
        fragment.adapter.clear();
        fragment.adapter.addAll(dataHolderList);
        fragment.listView.reset();
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    protected void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
    }

}
