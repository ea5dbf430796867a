package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Shows the server's message after a like or unlike. The local count was already changed, and an
 * error does not undo it.
 */
class FeedUpCallback extends ApiAsyncTask<FeedsUp> {
    final UserVoiceListFragment owner;

    FeedUpCallback(UserVoiceListFragment paramUserVoiceListFragment, Fragment paramFragment) {
        super(paramFragment);
        this.owner = paramUserVoiceListFragment;
    }

    @Override
    protected void onError(int paramInt, String paramString) {
        super.onError(paramInt, paramString);
        // A toast needs a live activity, so it is skipped when the fragment is detached or the
        // activity is finishing.
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing())) {
            CommonUtils.showToast(this.owner.getActivity(), paramString);
        }
    }

    @Override
    protected void onSuccess(FeedsUp paramFeedsUp) {
        super.onSuccess(paramFeedsUp);
        if ((this.owner.getActivity() != null) && (!this.owner.getActivity().isFinishing())) {
            CommonUtils.showToast(this.owner.getActivity(), paramFeedsUp.message);
        }
    }
}
