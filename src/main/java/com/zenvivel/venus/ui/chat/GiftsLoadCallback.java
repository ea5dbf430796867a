/*
 * Response handler for the gift list request. On success it stores the returned list in the pager
 * and builds its pages, which must happen before the pages can slice the list, and then hides the
 * spinner. On error it shows the message in a toast.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.ItemsPsmgifts;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class GiftsLoadCallback extends ApiAsyncTask<ItemsPsmgifts> {

    final PresentPager pagerController;

    GiftsLoadCallback(PresentPager pagerController, Context context) {
        super(context);
        this.pagerController = pagerController;
    }

    @Override
    protected void onSuccess(ItemsPsmgifts result) {
        super.onSuccess(result);
        pagerController.gifts = result.data;
        pagerController.buildPages();
        pagerController.progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onError(int errorcode, String message) {
        super.onError(errorcode, message);
        CommonUtils.showToast(pagerController.activity, message);
    }

}
