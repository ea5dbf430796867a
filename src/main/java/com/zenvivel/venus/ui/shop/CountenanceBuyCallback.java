/*
 * Handles the reply to a buy request started from a BuyClickListener. On success it stores the new
 * points and gold in BaseFragment.channelInfo, sets the fragment's isBought to 1 and calls
 * reportResult, relabels the buy button and redraws both balance labels from channelInfo. On
 * failure it toasts the server message.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsBuyitem.ItemsBuyitemData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

class CountenanceBuyCallback extends ApiAsyncTask<ItemsBuyitem> {

    final BuyClickListener owner;

    CountenanceBuyCallback(BuyClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(ItemsBuyitem response) {
        super.onSuccess(response);

        ItemsBuyitemData data = response.data;
        BaseFragment.channelInfo.points = data.points;
        BaseFragment.channelInfo.gold = data.gold;

        owner.fragment.isBought = 1;
        owner.fragment.reportResult();

        TextView downButton = (TextView) owner.fragment.rootView.findViewById(R.id.shop_countenance_buy);
        downButton.setText("下载");

        // The ',###' pattern groups thousands and drops decimals, so 1234567 points shows as
        // 1,234,567, using the default locale's separator.
        DecimalFormat format = new DecimalFormat(",###");
        owner.fragment.fbTextView.setText(String.valueOf(format.format(BaseFragment.channelInfo.points)));
        owner.fragment.ybTextView.setText(String.valueOf(format.format(BaseFragment.channelInfo.gold)));

        CommonUtils.showToast(owner.fragment.getActivity(), "购买成功，快去下载");

    }

    @Override
    protected void onError(int errorCode, String errorMessage) {
        super.onError(errorCode, errorMessage);

        CommonUtils.showToast(owner.fragment.getActivity(), errorMessage);
    }


}
