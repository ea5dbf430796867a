/*
 * Reports only failures of an item pickup: success is ignored, while an error first runs the base
 * handler and then shows the server's message in a long toast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.model.ItemsPickup;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftPickupErrorCallback extends ApiAsyncTask<ItemsPickup> {
    final UsercenterGiftActivity activity;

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
        Toast toast = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG);
        // Gravity CENTER with zero offsets puts the toast in the middle of the screen instead of
        // its default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
