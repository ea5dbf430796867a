package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.widget.Toast;

import com.zenvivel.venus.model.ItemsPickup;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftPickupErrorCallback extends ApiAsyncTask<ItemsPickup> {
    final UsercenterGiftActivity activity;

    /**
     * Only reports failures: success is ignored, errors show the server message.
     */
    GiftPickupErrorCallback(UsercenterGiftActivity activity,
            Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(ItemsPickup result) {
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        // Duration 1 is Toast.LENGTH_LONG, and gravity 17 is Gravity.CENTER.
        Toast toast = Toast.makeText(activity.getApplicationContext(), message, 1);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
