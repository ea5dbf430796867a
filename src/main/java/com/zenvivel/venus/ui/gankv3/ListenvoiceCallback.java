/*
 * Handles a listen-voice response for LookForPersonFragment. Both success and error go straight to
 * the ApiAsyncTask defaults, and nothing on the fragment is changed.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FindListenvoice;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ListenvoiceCallback extends ApiAsyncTask<FindListenvoice> {
    final LookForPersonFragment gankFragment;

    ListenvoiceCallback(LookForPersonFragment fragment, Fragment ui) {
        super(ui);
        gankFragment = fragment;
    }

    @Override
    protected void onSuccess(FindListenvoice findlistenvoice) {
        super.onSuccess(findlistenvoice);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
    }
}
