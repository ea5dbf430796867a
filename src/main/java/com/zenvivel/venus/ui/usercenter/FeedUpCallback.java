/*
 * Receives the reply to a like or unlike request sent by UserVoiceListFragment.sendFeedUp. It
 * first runs the base ApiAsyncTask handling and then, while the fragment's activity is still open,
 * toasts the error or the server message. The local like state was already changed by
 * PraiseClickListener before the request was sent.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FeedUpCallback extends ApiAsyncTask<FeedsUp> {
    final UserVoiceListFragment owner;

    FeedUpCallback(UserVoiceListFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing())) {
            CommonUtils.showToast(this.owner.getActivity(), message);
        }
    }

    @Override
    protected void onSuccess(FeedsUp result) {
        super.onSuccess(result);
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing())) {
            CommonUtils.showToast(this.owner.getActivity(), result.message);
        }
    }
}
