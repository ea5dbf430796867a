package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;

/** items/applytokenitem for one row of GetPackageActivity: one unit is used, an emptied row goes. */
class ApplyItemRequest extends ApiRequest<ItemsApplytokenitem> {
    final GetPackageActivity activity;
    final int pos;
    final int count;
    final int itemId;

    ApplyItemRequest(GetPackageActivity activity, Context context, int pos, int count, int itemId) {
        super(context);
        this.activity = activity;
        this.pos = pos;
        this.count = count;
        this.itemId = itemId;
    }

    @Override
    protected void onSuccess(ItemsApplytokenitem result) {
        if (count > 1) {
            activity.adapter.getItems().get(pos).setQuantity(count - 1);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.adapter.removeItem(pos);
        }
        CommonUtils.showToast(activity, "使用成功");
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(activity, message);
    }
}
