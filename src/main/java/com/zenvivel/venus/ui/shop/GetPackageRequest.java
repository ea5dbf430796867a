package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;

/** items/getpackage for GetPackageActivity: a refresh replaces the rows, a later page is appended. */
class GetPackageRequest extends ApiRequest<ItemsGetpackage> {
    final GetPackageActivity activity;
    final boolean refresh;

    GetPackageRequest(GetPackageActivity activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(ItemsGetpackage result) {
        activity.adapter.update(refresh, result.data.items);
        activity.listFragment.getPullListView().onRefreshComplete();
        activity.listFragment.setListShown(true);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        activity.listFragment.getPullListView().onRefreshComplete();
        activity.listFragment.setListShown(true);
        CommonUtils.showToast(activity, message);
    }
}
