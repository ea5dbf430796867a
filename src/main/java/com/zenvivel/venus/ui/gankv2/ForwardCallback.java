/*
 * ApiAsyncTask callback bound to a ShareFragment for a MessagesForwardmessage result. Both onError
 * and onSuccess only defer to the ApiAsyncTask base, so nothing extra happens here: no toast, no
 * dialog change and no navigation.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.MessagesForwardmessage;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ForwardCallback extends ApiAsyncTask<MessagesForwardmessage> {
    final ShareFragment owner;

    ForwardCallback(ShareFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
    }

    protected void onSuccess(MessagesForwardmessage result) {
        super.onSuccess(result);
    }
}
