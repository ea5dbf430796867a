package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.MessagesShareinapp;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Result of the in-app share request. Success toasts the reply and closes the dialog; failure only
 * toasts.
 */
class ShareInAppCallbackB extends ApiAsyncTask<MessagesShareinapp> {
    final ShareFragment2 owner;

    ShareInAppCallbackB(ShareFragment2 paramCapturedFrame, Fragment paramFragment) {
        super(paramFragment);
        this.owner = paramCapturedFrame;
    }

    protected void onError(int paramInt, String paramString) {
        super.onError(paramInt, paramString);
        CommonUtils.showToast(owner.getActivity(), paramString);
    }

    protected void onSuccess(MessagesShareinapp paramMessagesShareinapp) {
        super.onSuccess(paramMessagesShareinapp);

        CommonUtils.showToast(owner.getActivity(), paramMessagesShareinapp.message);
        // shareDialog can be null; then only the toast and l().c() run.
        if (owner.shareDialog != null)
            owner.shareDialog.cancel();
        owner.getFragmentManager().popBackStack();
    }
}
