/*
 * Reports the outcome of a chief transfer request sent by ChiefTransferConfirmListener. Success
 * shows the message carried in the reply, and failure shows the error message; neither touches the
 * member list. It reaches the activity through the listener chain back to the anchor menu holder's
 * adapter.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmChieftransfer;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChiefTransferCallback extends ApiAsyncTask<FmChieftransfer> {
    final ChiefTransferConfirmListener parent;

    ChiefTransferCallback(ChiefTransferConfirmListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (!parent.parent.holder.adapter.activity.isFinishing()) {
            CommonUtils.showToast(parent.parent.holder.adapter.activity, message);
        }
    }

    @Override
    protected void onSuccess(FmChieftransfer data) {
        super.onSuccess(data);
        if (!parent.parent.holder.adapter.activity.isFinishing()) {
            CommonUtils.showToast(parent.parent.holder.adapter.activity, data.message);
        }
    }
}
