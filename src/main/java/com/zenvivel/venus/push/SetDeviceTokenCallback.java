/*
 * Sends PushReceiver's device token to the users/setdevicetoken API; a successful reply takes no
 * action here.
 */
package com.zenvivel.venus.push;

import android.content.Context;

import com.zenvivel.venus.model.UsersSetdevicetoken;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SetDeviceTokenCallback extends ApiAsyncTask<UsersSetdevicetoken> {

    final PushReceiver receiver;
    SetDeviceTokenCallback(PushReceiver receiver, Context context) {
        super(context);
        this.receiver = receiver;
    }
    @Override
    protected void onSuccess(UsersSetdevicetoken result) {
    }
}
