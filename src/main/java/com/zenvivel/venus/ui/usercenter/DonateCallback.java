/*
 * Handles the reply to a gift donation sent by GiftConfirmListener, reaching the fragment and its
 * activity through that listener: success hands the reply's gold value back to the caller and
 * closes the screen, failure shows the server's message.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.ItemsDonateitem;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class DonateCallback extends ApiAsyncTask<ItemsDonateitem> {


    final GiftConfirmListener parent;

    DonateCallback(GiftConfirmListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onSuccess(ItemsDonateitem result) {
        CommonUtils.showToast(parent.fragment.getActivity(), "赠送成功");
        Intent intent = new Intent();
        intent.putExtra("gold", result.data.gold);
        // The gold value goes into the result intent with RESULT_OK before finish(), so the
        // activity that opened this screen receives it.
        parent.fragment.activity.setResult(Activity.RESULT_OK, intent);
        parent.fragment.activity.finish();
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(parent.fragment.getActivity(), message);
    }
}
