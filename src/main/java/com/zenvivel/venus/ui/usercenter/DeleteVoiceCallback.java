/*
 * Receives the reply to the delete request sent by UserVoiceListFragment.deleteVoice and shows the
 * server's message or the error text as a toast. The row itself is removed by
 * DeleteVoiceClickListener, not here. Unlike FeedUpCallback, neither handler calls the base
 * ApiAsyncTask method.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterDeletevoice;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class DeleteVoiceCallback extends ApiAsyncTask<UsercenterDeletevoice> {
    final UserVoiceListFragment owner;

    DeleteVoiceCallback(UserVoiceListFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onError(int code, String message) {
        // The toast is shown only while the fragment is attached to an activity that is not
        // finishing, since the reply can arrive after the user has left.
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing())) {
            CommonUtils.showToast(this.owner.getActivity(), message);
        }
    }

    @Override
    protected void onSuccess(UsercenterDeletevoice result) {
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing())) {
            CommonUtils.showToast(this.owner.getActivity(), result.message);
        }
    }
}
