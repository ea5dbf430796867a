/*
 * Handles the reply to a gift request. On success it shows a toast and finishes the activity
 * reached through the listener's fragment. On error it runs the base error handling and then
 * toasts the server's error text.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.ItemsAskitem;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * com.zenvivel.venus.ui.usercenter 请求接口回调
 */
class AskGiftTask extends ApiAsyncTask<ItemsAskitem> {

    final GiftConfirmListener parentFragment;

    AskGiftTask(GiftConfirmListener listener, Context context) {
        super(context);
        parentFragment = listener;
    }

    @Override
    protected void onSuccess(ItemsAskitem result) {
        CommonUtils.showToast(parentFragment.fragment.getActivity(), "求赠成功");
        // Finishing closes this screen once the request succeeds.
        parentFragment.fragment.activity.finish();
    }

    @Override
    protected void onError(int statuscode, String error) {
        super.onError(statuscode, error);
        CommonUtils.showToast(parentFragment.fragment.getActivity(), error);
    }
}
