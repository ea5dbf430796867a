/*
 * Handles the reply to a topics/rejectp2p request. Success finishes the hosting activity, when one
 * is still attached, and toasts a confirmation; failure runs the base error handling and toasts
 * the server message. The activity is reached through the chain of listener owners.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.model.TopicsRejectp2p;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class RejectP2pCallback extends ApiAsyncTask<TopicsRejectp2p> {
    final RejectP2pSubmitListener parent;

    RejectP2pCallback(RejectP2pSubmitListener parent, Context context) {
        super(context);

        this.parent = parent;
    }

    @Override
    protected void onSuccess(TopicsRejectp2p model) {
        super.onSuccess(model);
        // The null check covers a fragment that was detached while the request was running.
        if (parent.parent.owner.owner.getActivity() != null) {
            parent.parent.owner.owner.getActivity().finish();
        }
        CommonUtils.showToast(parent.parent.owner.owner.getActivity(), "忽略成功");
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        CommonUtils.showToast(parent.parent.owner.owner.getActivity(), msg);
    }
}
