/*
 * Handles the reply to the items/donateitem request sent by DonateConfirmListener. On success only
 * the gold in BaseFragment.channelInfo is refreshed and a toast is shown. On failure the base
 * handling runs and then the server message is toasted.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ItemsDonateitem;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class DonateCallback extends ApiAsyncTask<ItemsDonateitem> {

    final DonateConfirmListener listener;

    DonateCallback(DonateConfirmListener host, Context context) {
        super(context);
        this.listener = host;
    }

    @Override
    protected void onSuccess(ItemsDonateitem response) {
        BaseFragment.channelInfo.gold = response.data.gold;

        CommonUtils.showToast(listener.host.owner.getActivity(), "赠送成功");
    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);

        CommonUtils.showToast(listener.host.owner.getActivity(), errorMessage);
    }


}
