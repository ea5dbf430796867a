/*
 * Handles a page of channels for the selected category in ChannelCategoryFragment. On success it
 * records the paging ids and attaches the adapter if none is set. It then either replaces
 * categoryData and the rows (refresh) or appends to them, ends the list's loading state, and
 * removes load-more when the adapter's selected index is 1. On error it still attaches the
 * adapter, shows the list and ends loading.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUviewcategory;
import com.zenvivel.venus.model.FmUviewcategory.FmUviewcategoryData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class UviewCategoryCallback extends ApiAsyncTask<FmUviewcategory> {

    final ChannelCategoryFragment owner;
    /**
     * This flag is true for a first or reloaded page and false for a load-more page.
     */
    final boolean refresh;

    UviewCategoryCallback(ChannelCategoryFragment owner, Context context, boolean refresh) {
        super(context);

        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(FmUviewcategory result) {
        super.onSuccess(result);

        owner.setListShown(true);
        FmUviewcategoryData data = result.data;

        owner.itemsAdapter.setLastId(data.lastpage);
        owner.itemsAdapter.setSinceId(data.page);

        if (owner.getListAdapter() == null) {
            // 构造adapter
            owner.setListAdapter(owner.itemsAdapter);
        }

        // A refresh clears the old rows and takes the response as categoryData; a later page adds
        // its fms to the stored data.
        if (refresh) {
            owner.itemsAdapter.clear();
            owner.categoryData = data;
        } else {
            // This branch relies on categoryData set by an earlier refresh.
            owner.categoryData.fms.addAll(data.fms);
        }

        owner.categoryData.setLastpage(data.lastpage);
        owner.categoryData.setPage(data.page);
        // Rows are added in both cases; a refresh with 10 channels followed by a page of 10 leaves
        // 20 rows.
        owner.itemsAdapter.addAll(data.fms);

        owner.getListView().onLoadComplete();

        // With selected index 1 the listener is removed, so scrolling to the end asks for no more
        // pages.
        owner.getListView().setOnLoadMoreListener(owner.itemsAdapter.getSelectedIndex() == 1 ? null
                : owner.loadMoreScrollListener);
    }

    @Override
    protected void onError(int code, String error) {
        super.onError(code, error);

        if (owner.getListAdapter() == null) {
            owner.setListAdapter(owner.itemsAdapter);
        }

        owner.setListShown(true);
        owner.getListView().onLoadComplete();
    }

}
