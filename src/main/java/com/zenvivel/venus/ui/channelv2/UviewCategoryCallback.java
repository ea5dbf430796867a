package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUviewcategory;
import com.zenvivel.venus.model.FmUviewcategory.FmUviewcategoryData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class UviewCategoryCallback extends ApiAsyncTask<FmUviewcategory> {

    final ChannelCategoryFragment owner;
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

        // The paging values are stored on the adapter before the items are merged.
        owner.adapter2.setLastId(data.lastpage);
        owner.adapter2.setSinceId(data.page);

        if (owner.getListAdapter() == null) {
            // 构造adapter
            owner.setListAdapter(owner.adapter2);
        }

        // A refresh replaces categoryData and the adapter contents. A load-more appends to the
        // existing categoryData, so it needs an earlier refresh.
        if (refresh) {
            owner.adapter2.clear();
            owner.categoryData = data;
        } else {
            owner.categoryData.fms.addAll(data.fms);
        }

        owner.categoryData.setLastpage(data.lastpage);
        owner.categoryData.setPage(data.page);
        owner.adapter2.addAll(data.fms);

        owner.getListView().onLoadComplete();

        // Load-more is switched off while the adapter's selected index is 1.
        owner.getListView().setOnLoadMoreListener(owner.adapter2.getSelectedIndex() == 1 ? null
                : owner.loadMoreScrollListener);
    }

    @Override
    protected void onError(int code, String error) {
        super.onError(code, error);

        // Even on error the adapter is attached and loading ends, so the list is shown.
        if (owner.getListAdapter() == null) {
            owner.setListAdapter(owner.adapter2);
        }

        owner.setListShown(true);
        owner.getListView().onLoadComplete();
    }

}
