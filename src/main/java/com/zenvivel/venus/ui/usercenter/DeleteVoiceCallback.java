package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterDeletevoice;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Only reports the server's reply, and only while the activity is alive. The row is already gone,
 * so an error does not bring it back.
 */
class DeleteVoiceCallback extends ApiAsyncTask<UsercenterDeletevoice> {
    final UserVoiceListFragment owner;

    DeleteVoiceCallback(UserVoiceListFragment paramUserVoiceListFragment, Fragment paramFragment) {
        super(paramFragment);
        this.owner = paramUserVoiceListFragment;
    }

    @Override
    protected void onError(int paramInt, String paramString) {
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing())) {
            CommonUtils.showToast(this.owner.getActivity(), paramString);
        }
    }

    @Override
    protected void onSuccess(UsercenterDeletevoice paramUsercenterDeletevoice) {
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing())) {
            CommonUtils.showToast(this.owner.getActivity(), paramUsercenterDeletevoice.message);
        }
    }
}
