/*
 * Receives the result of a preference update request for PushActivity. Both handlers only call
 * through to ApiAsyncTask, so the stored activity reference is not used here.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterSetpreference;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PushSettingCallback extends ApiAsyncTask<UsercenterSetpreference>
{
    final PushActivity activity;
    
    PushSettingCallback(PushActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(UsercenterSetpreference result)
    {
        super.onSuccess(result);
    }

    @Override
    protected void onError(int code, String message)
    {
        super.onError(code, message);
    }
}
