/*
 * Handles the reply to an accept or ignore on a host applicant. On success it toasts the server's
 * message and removes the row at position from the activity's applyListFragment. On error it only
 * toasts.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostapplyconfirm;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class HostApplyConfirmCallback extends ApiAsyncTask<FmHostapplyconfirm> {
    final ChannelMyRecruitActivity activity;
    /**
     * The index of the applicant row when its button was bound. It must still match that row when
     * the reply arrives.
     */
    final int position;

    HostApplyConfirmCallback(ChannelMyRecruitActivity activity, Context ctx, int position) {
        super(ctx);
        this.activity = activity;
        this.position = position;

    }

    @Override
    protected void onSuccess(FmHostapplyconfirm result) {
        super.onSuccess(result);
        CommonUtils.showToast(activity, result.message);
        activity.applyListFragment.removeItem(position);
    }

    @Override
    protected void onError(int errcode, String message) {
        super.onError(errcode, message);
        CommonUtils.showToast(activity, message);
    }
}
