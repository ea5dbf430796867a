package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.MessagesShareinapp;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Result of the in-app share request. Success toasts the reply and closes the dialog; failure only
 * toasts.
 */
class ShareInAppCallback extends ApiAsyncTask<MessagesShareinapp> {
    final ShareFragment owner;

    ShareInAppCallback(ShareFragment paramCapturedFrame, Fragment paramFragment) {
        super(paramFragment);
        this.owner = paramCapturedFrame;
    }

    protected void onError(int paramInt, String paramString) {
        super.onError(paramInt, paramString);
        // Shows the error text after the base handling, and the dialog stays open.
        CommonUtils.showToast(this.owner.getActivity(), paramString);
    }

    protected void onSuccess(MessagesShareinapp paramMessagesShareinapp) {
        super.onSuccess(paramMessagesShareinapp);

        CommonUtils.showToast(this.owner.getActivity(), paramMessagesShareinapp.message);
        // shareDialog can be null; then only the toast and l().c() run.
        if (this.owner.shareDialog != null)
            this.owner.shareDialog.cancel();
        this.owner.getFragmentManager().popBackStack();
    }
}
