/*
 * Request callback for a preference-setting call started from ConcealActivity. It keeps a
 * reference to that activity, but success and error both pass straight through to the base
 * ApiAsyncTask handling and add nothing of their own.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterSetpreference;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ConcealSetCallback extends ApiAsyncTask<UsercenterSetpreference> {

    final ConcealActivity activity;

    ConcealSetCallback(ConcealActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(UsercenterSetpreference result) {
        super.onSuccess(result);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
    }
}
