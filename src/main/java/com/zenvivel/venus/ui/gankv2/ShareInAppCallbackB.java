/*
 * ApiAsyncTask callback bound to a ShareFragment2 for a MessagesShareinapp result. Each outcome
 * runs the base handler first and then shows a toast. On error the toast shows the message passed
 * in. On success it shows result.message, cancels the shareDialog when one exists and pops the
 * fragment back stack.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.MessagesShareinapp;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ShareInAppCallbackB extends ApiAsyncTask<MessagesShareinapp> {
    final ShareFragment2 owner;

    ShareInAppCallbackB(ShareFragment2 owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
        CommonUtils.showToast(owner.getActivity(), message);
    }

    protected void onSuccess(MessagesShareinapp result) {
        super.onSuccess(result);

        CommonUtils.showToast(owner.getActivity(), result.message);
        // shareDialog can be null; then only the toast and popBackStack run.
        if (owner.shareDialog != null)
            owner.shareDialog.cancel();
        owner.getFragmentManager().popBackStack();
    }
}
