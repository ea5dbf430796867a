package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.MessagesForwardmessage;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Both results only run the base ApiAsyncTask handling. Nothing is shown to the user from here.
 */
class ForwardCallback extends ApiAsyncTask<MessagesForwardmessage> {
    final ShareFragment owner;

    ForwardCallback(ShareFragment paramCapturedFrame, Fragment paramFragment) {
        super(paramFragment);
        this.owner = paramCapturedFrame;
    }

    protected void onError(int paramInt, String paramString) {
        super.onError(paramInt, paramString);
    }

    protected void onSuccess(MessagesForwardmessage paramMessagesForwardmessage) {
        super.onSuccess(paramMessagesForwardmessage);
    }
}
