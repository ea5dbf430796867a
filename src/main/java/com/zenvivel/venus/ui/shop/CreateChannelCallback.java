/*
 * Checks the server-reported channel count before opening channel creation. If fmcount has reached
 * fmmax a toast is shown; otherwise ChannelCreateActivity is started for a result, carrying the
 * row position. Request errors are shown as a toast.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.ItemsGetitem;
import com.zenvivel.venus.model.ItemsGetitem.ItemsGetitemData;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CreateChannelCallback extends ApiAsyncTask<ItemsGetitem> {
    final PackageFragment fragment;
    final int position;

    CreateChannelCallback(PackageFragment fragment, Context context, int position) {
        super(context);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(ItemsGetitem data) {
        super.onSuccess(data);
        ItemsGetitemData itemData = data.data;
        // The check uses >=, so equal counts already block creation: fmcount 3 with fmmax 3 shows
        // the toast.
        if (itemData.fmcount >= itemData.fmmax) {
            CommonUtils.showToast(fragment.getActivity(), "创建频道已达上限");
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ChannelCreateActivity.class);
        intent.putExtra("pos", position);
        // Starting from the fragment rather than its activity sends the result, with request code
        // 80, to the fragment's onActivityResult.
        fragment.startActivityForResult(intent, 80);
    }

    @Override
    protected void onError(int code, String err) {
        super.onError(code, err);
        CommonUtils.showToast(fragment.getActivity(), err);
    }
}
