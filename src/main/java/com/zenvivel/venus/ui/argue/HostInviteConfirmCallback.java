/*
 * Receives the reply to the fm/hostinviteconfirm request sent by
 * SystemMessageFragment.followFriend. A failure only shows the server's message as a toast on the
 * owner's activity, and success is left to ApiAsyncTask's own handling.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmHostinviteconfirm;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class HostInviteConfirmCallback extends ApiAsyncTask<FmHostinviteconfirm> {
    final SystemMessageFragment owner;

    HostInviteConfirmCallback(SystemMessageFragment owner, Fragment fragment)
    {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onError(int errCode, String errmsg)
    {
        CommonUtils.showToast(owner.activity, errmsg);
    }
}
